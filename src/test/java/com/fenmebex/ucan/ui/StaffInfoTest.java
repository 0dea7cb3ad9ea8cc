/*
 * Checks the staff member's second tab as fwr01: the score and completed-order count, editing the
 * nickname and phone in the profile, and the date-range statistics screen. Profile edits are
 * checked both on the server record and in the local account table. The counts and score come from
 * the server, so the first check waits on the score text and the rest are then read directly.
 */
package com.fenmebex.ucan.ui;

import static com.fenmebex.ucan.ui.StaffOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.db.dao.AccountDao;
import com.fenmebex.ucan.ui.servicerperson.MoreSelectActivity;
import com.fenmebex.ucan.ui.servicerperson.ServicePersonInfoActivity;
import com.fenmebex.ucan.util.dateview.WheelView;

import org.junit.Before;
import org.junit.Test;

/** The staff member's counts and score, own profile, and statistics for a date range. */
public class StaffInfoTest extends AppTest {

	private ServiceMainActivity home;

	@Before
	public void logIn() throws Exception {
		home = login("fwr01", ServiceMainActivity.class);
		click(home, R.id.two);
	}

	@Test
	public void myInfoShowsCountsAndScore() throws Exception {
		await("counts", () -> text(home.getWindow().getDecorView(), R.id.main_tv_service_score_avg).equals("评分：4.8"));
		assertEquals("累计完成工单：17", text(home.getWindow().getDecorView(), R.id.main_tv_add_succeed_work));
		// The statistics list must stay hidden on this tab.
		assertEquals(View.GONE, home.findViewById(R.id.statistical_mlv).getVisibility());
	}

	@Test
	public void profileNicknameAndPhoneAreSavedOnTheServerAndLocally() throws Exception {
		click(home, R.id.main_rl_my_userinfo);
		ServicePersonInfoActivity info = next(ServicePersonInfoActivity.class);
		assertEquals(View.GONE, info.findViewById(R.id.main_ll_delete_user).getVisibility());
		// The first update click is made with the fields unchanged, and nothing is asserted for
		// it. A phone starting with 2 is then refused locally as invalid, and only the valid
		// number reaches the server.
		click(info, R.id.tv_nickname_update);
		type(info, R.id.ed_info_tel, "23911112222");
		click(info, R.id.tv_nickname_update);
		assertEquals("手机号码无效", toast());
		type(info, R.id.ed_info_nickname, "小李子");
		type(info, R.id.ed_info_tel, "13911112222");
		click(info, R.id.tv_nickname_update);
		await("saved", () -> "13911112222".equals(server.account("fwr01").get("telephone")));
		assertEquals("小李子", server.account("fwr01").get("nickname"));
		// The local copy is read through AccountDao's default-login account, and it is awaited
		// separately from the server record.
		await("saved locally", () -> "13911112222".equals(new AccountDao(info).getAccountByDefaultLogin().getTelephone()));
		assertEquals("小李子", new AccountDao(info).getAccountByDefaultLogin().getNickname());
	}

	@Test
	public void statisticsForADateRangeAndAnEndBeforeTheStartRefused() throws Exception {
		click(home, R.id.main_tv_more_select);
		MoreSelectActivity more = next(MoreSelectActivity.class);
		click(more, R.id.rl_start_date);
		((WheelView) popup().findViewById(R.id.wheel_3_1)).setCurrentItem(1);
		popup().findViewById(R.id.wheel_3_confirm_btn).performClick();
		click(more, R.id.ll_select_mofe);
		assertEquals("起始日期不能大于结束日期", text(more.getWindow().getDecorView(), R.id.tv_select_result));
		assertEquals(View.GONE, more.findViewById(R.id.ll_select_work).getVisibility());

		type(more, R.id.tv_start_date, "2026-11-01");
		click(more, R.id.ll_select_mofe);
		await("result", () -> more.findViewById(R.id.ll_select_work).getVisibility() == View.VISIBLE);
		assertEquals("接受工单：17", text(more.getWindow().getDecorView(), R.id.tv_select_result_accept_work));
		assertTrue(text(more.getWindow().getDecorView(), R.id.tv_select_result_succee_work).startsWith("完成工单："));
	}
}
