/*
 * Logs in as supplier gys01 and tests the staff tab of MainActivity: search, clearing, paging and
 * the empty view. It then covers each member's dashboard, profile edit, password reset, deletion
 * and registration, the map of a member's positions, and the supplier's statistics and own contact
 * details. staff and staffCount read the list from home again on each call. dashboard and profile
 * chain the staff tab, a row click and the screen it opens. The server's account and order maps
 * are changed between clicks to steer the replies.
 */
package com.fenmebex.ucan.ui;

import static com.fenmebex.ucan.ui.StaffOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.db.dao.AccountDao;
import com.fenmebex.ucan.ui.servicerperson.MoreSelectActivity;
import com.fenmebex.ucan.ui.servicerperson.RegisterUserActivity;
import com.fenmebex.ucan.ui.servicerperson.SelectMyInfoActivity;
import com.fenmebex.ucan.ui.servicerperson.ServicePersonActivity;
import com.fenmebex.ucan.ui.servicerperson.ServicePersonInfoActivity;
import com.fenmebex.ucan.util.DateTool;
import com.fenmebex.ucan.util.dateview.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

/** The supplier's staff, their dashboards, profiles, registration and positions; its own info. */
public class SupplierStaffTest extends AppTest {

	private MainActivity home;

	@Before
	public void logIn() throws Exception {
		home = login("gys01", MainActivity.class);
	}

	private ListView staff() {
		return ((PullToRefreshListView) home.findViewById(R.id.main_service_lv)).getRefreshableView();
	}

	/**
	 * Gives -1 rather than 0 while no adapter is set, so a wait for an empty list cannot pass
	 * before anything has loaded.
	 */
	private int staffCount() {
		return staff().getAdapter() == null ? -1 : staff().getAdapter().getCount() - staff().getHeaderViewsCount() - staff().getFooterViewsCount();
	}

	/**
	 * The staff tab is the button with id three. Its first page lists the supplier's 2 members.
	 */
	private void staffTab() {
		click(home, R.id.three);
		await("staff", () -> staffCount() == 2);
	}

	private ServicePersonActivity dashboard(int row) throws Exception {
		staffTab();
		// The row index includes the header, so 1 is the first member and 2 the second.
		staff().performItemClick(staff(), row, 0);
		return next(ServicePersonActivity.class);
	}

	@Test
	public void staffListIsSearchedAndCleared() throws Exception {
		staffTab();
		// Searching for 张 leaves one member.
		type(home, R.id.mian_et_content, "张");
		click(home, R.id.main_ib_serch_ic);
		await("search", () -> staffCount() == 1);
		PullToRefreshListView list = home.findViewById(R.id.main_service_lv);
		java.util.concurrent.atomic.AtomicInteger appended = changes(staff());
		pull(list).onPullUpToRefresh(null);
		await("page 2", () -> appended.get() > 0);
		// Emptying the search text reloads the unfiltered page 1 without pressing the search
		// button.
		type(home, R.id.mian_et_content, "");
		await("page 1 unfiltered", () -> staffCount() == 2);
		type(home, R.id.mian_et_content, "无此人");
		click(home, R.id.main_ib_serch_ic);
		// A search with no match shows the empty view, and clearing the text hides it again.
		await("empty view", () -> home.findViewById(R.id.main_service_rl_content).getVisibility() == View.VISIBLE);
		type(home, R.id.mian_et_content, "");
		await("cleared", () -> staffCount() == 2);
		assertEquals(View.GONE, home.findViewById(R.id.main_service_rl_content).getVisibility());
	}

	@Test
	public void pullUpAfterAnEmptyOrARefusedPageAsksForThatPageAgain() throws Exception {
		staffTab();
		// The first pull-up gets an empty page 2, which shows only as one adapter change.
		java.util.concurrent.atomic.AtomicInteger replies = changes(staff());
		pull(home.findViewById(R.id.main_service_lv)).onPullUpToRefresh(null);
		await("empty page 2", () -> replies.get() == 1);
		// While sessions are lost, the pull-up is refused with the staff-load-failed toast.
		Runnable back = sessionsLost();
		pull(home.findViewById(R.id.main_service_lv)).onPullUpToRefresh(null);
		await("refused", () -> "获取服务人员失败".equals(toast()));
		Thread.sleep(100);
		standin.Host.runUntil(() -> true);
		back.run();
		// nineMoreStaff brings the total to 11, so asking for page 2 again returns the 11th member
		// and the list grows from 2 to 3.
		nineMoreStaff();
		pull(home.findViewById(R.id.main_service_lv)).onPullUpToRefresh(null);
		await("page 2", () -> staffCount() == 3);
	}

	@Test
	public void dashboardShowsCountsAndClosesOnASwipeRight() throws Exception {
		ServicePersonActivity board = dashboard(1);
		// The dashboard counts arrive later, so the first one is waited for before the second is
		// checked.
		await("counts", () -> text(board.getWindow().getDecorView(), R.id.service_tv_allot_work).equals("17"));
		assertEquals("12", text(board.getWindow().getDecorView(), R.id.service_tv_underway_work));
		click(board, R.id.service_tv_more_select);
		// MoreSelectActivity receives the member's uuid, here w1.
		assertEquals("w1", next(MoreSelectActivity.class).getIntent().getStringExtra("uuid"));

		// A drag from x 5 to x 250 at the same y within 100 ms counts as a right swipe and
		// finishes the dashboard.
		View touch = board.findViewById(R.id.layout_servicer_);
		long now = SystemClock.uptimeMillis();
		touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 300, 0));
		touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 250, 300, 0));
		touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 250, 300, 0));
		assertTrue(board.isFinishing());
	}

	private ServicePersonInfoActivity profile() throws Exception {
		// Row 2 opens the profile of account fwr02.
		ServicePersonActivity board = dashboard(2);
		click(board, R.id.service_rl_my_userinfo);
		return next(ServicePersonInfoActivity.class);
	}

	@Test
	public void profileIsEditedAndThePasswordReset() throws Exception {
		ServicePersonInfoActivity info = profile();
		// The same button first turns on editing and then saves both fields.
		click(info, R.id.tv_nickname_update);
		type(info, R.id.ed_info_nickname, "阿明");
		type(info, R.id.ed_info_tel, "13900000009");
		click(info, R.id.tv_nickname_update);
		await("saved", () -> "13900000009".equals(server.account("fwr02").get("telephone")));
		assertEquals("阿明", server.account("fwr02").get("nickname"));

		ServicePersonInfoActivity again = profile();
		click(again, R.id.reset_tv_pwd);
		UpdatePasswordActivity reset = next(UpdatePasswordActivity.class);
		// A reset done for a staff member hides the old-password row.
		assertEquals(View.GONE, reset.findViewById(R.id.orig_rly_pwd).getVisibility());
		// Five characters break the length rule and are refused before any request. Six characters
		// are accepted, and the server stores them.
		type(reset, R.id.et_new_password, "12345");
		type(reset, R.id.et_new_password2, "12345");
		click(reset, R.id.ll_notarize_update_passwrod);
		assertEquals("密码为6-20位！", toast());
		type(reset, R.id.et_new_password, "246810");
		type(reset, R.id.et_new_password2, "246810");
		click(reset, R.id.ll_notarize_update_passwrod);
		await("reset", reset::isFinishing);
		assertEquals("246810", server.account("fwr02").get("password"));
	}

	@Test
	public void deletedStaffMemberLeavesTheList() throws Exception {
		ServicePersonInfoActivity info = profile();
		// While the account belongs to supplier s2, the server refuses the delete. Moving it back
		// to s1 lets the delete go through.
		server.account("fwr02").put("supplier_id", "s2");
		click(info, R.id.main_ll_delete_user);
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("refused", () -> "服务人员不存在".equals(toast()));
		assertFalse(info.isFinishing());
		server.account("fwr02").put("supplier_id", "s1");
		click(info, R.id.main_ll_delete_user);
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("deleted", info::isFinishing);
		assertNull(server.account("fwr02"));
		// After the delete the same MainActivity comes back, and its list reloads to the one
		// remaining member.
		assertTrue(next(MainActivity.class) == home);
		await("list refreshed", () -> staffCount() == 1);
	}

	@Test
	public void staffMemberIsRegisteredWithIdPhotosAfterEveryCheck() throws Exception {
		staffTab();
		click(home, R.id.main_tv_update_info);
		RegisterUserActivity register = next(RegisterUserActivity.class);
		type(register, R.id.et_register_user, "fwr01");
		// The default-password button fills the confirm field with 000000.
		click(register, R.id.pwd_default_button);
		assertEquals("000000", text(register.getWindow().getDecorView(), R.id.et_register_pwd2));
		type(register, R.id.et_register_name, "王芳");
		type(register, R.id.et_register_cid, "310101199013011234");
		type(register, R.id.et_register_phone, "13900000003");
		// The first ID number is refused before any request with the invalid-ID toast, and the
		// second one is accepted.
		click(register, R.id.ll_register_affirm);
		assertEquals("请输入有效的身份证号码", toast());
		type(register, R.id.et_register_cid, "11010519491231002X");

		// The first popup button starts the camera for a result. Its reply is passed back through
		// receiveResult with a 160 by 120 bitmap in the data extra, the form a capture without an
		// output file returns.
		click(register, R.id.ll_cid_front);
		((ViewGroup) popup().findViewById(R.id.show_ll_button)).getChildAt(0).performClick();
		Intent camera = Shadows.shadowOf(register).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
		Shadows.shadowOf(register).receiveResult(camera, Activity.RESULT_OK, photo);

		click(register, R.id.ll_register_affirm);
		// fwr01 already exists on the server, so the first submit is refused with the
		// account-exists toast.
		await("taken name refused", () -> "账号已存在".equals(toast()));
		type(register, R.id.et_register_user, "fwr03");
		click(register, R.id.ll_register_affirm);
		await("registered", register::isFinishing);
		assertEquals("王芳", server.account("fwr03").get("name"));
		// The registered account keeps the name and the uploaded ID photo.
		assertNotNull(server.account("fwr03").get("sid_pic"));
		assertTrue(next(MainActivity.class) == home);
		await("list refreshed", () -> staffCount() == 3);
	}

	@Test
	public void positionsOfTheDayAreMarkedAndAFutureDayRefused() throws Exception {
		// Order o7 is given a start time of now, so its position falls on the day the map shows.
		server.order("o7").put("service_start", DateTool.getDateTimeNow());
		staffTab();
		// The location button is clicked on a newly built view of the first member's row, not on
		// the view shown on screen.
		staff().getAdapter().getView(1, null, staff()).findViewById(R.id.ll_service_person_location).performClick();
		LocationActivity map = next(LocationActivity.class);
		MapView mapView = map.findViewById(R.id.mapview);
		// One marker is shown, and tapping it adds the address bubble as a second child.
		await("markers", () -> mapView.getChildCount() == 1);
		mapView.getChildAt(0).performClick();
		await("address", () -> mapView.getChildCount() == 2);
		String bubble = text(mapView.getChildAt(1), R.id.pop_locate_active_title);
		assertTrue(bubble, bubble.startsWith("北纬31.23040° 东经121.47370°\n开始时间："));

		// Index 1 on the day wheel picks a day after today, which is refused with a toast.
		click(map, R.id.main_search_tv);
		((WheelView) popup().findViewById(R.id.wheel_3_1)).setCurrentItem(1);
		popup().findViewById(R.id.wheel_3_confirm_btn).performClick();
		assertEquals("请选择今天以前的日期查看", toast());
	}

	@Test
	public void supplierStatisticsPerTypeAndOwnContactDetails() throws Exception {
		click(home, R.id.two);
		ListView types = home.findViewById(R.id.statistical_mlv);
		// The statistics list has one row per service type, four in all.
		await("statistics", () -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
		View first = types.getAdapter().getView(0, null, types);
		assertEquals("优抚工单累计：4", text(first, R.id.main_tv_add_succeed_work));
		first.findViewById(R.id.main_tv_more_select).performClick();
		// The row's more button passes its type key, here b2b1, to MoreSelectActivity.
		assertEquals("b2b1", next(MoreSelectActivity.class).getIntent().getStringExtra("data"));

		click(home, R.id.main_rl_my_userinfo);
		SelectMyInfoActivity mine = next(SelectMyInfoActivity.class);
		assertEquals("安康家政服务社", text(mine.getWindow().getDecorView(), R.id.tv_user_name));
		click(mine, R.id.main_tv_update_info);
		// A ten-digit phone number is refused before any request.
		type(mine, R.id.ed_info_phone, "1380000000");
		click(mine, R.id.main_tv_update_info);
		assertEquals("电话号码无效", toast());
		type(mine, R.id.ed_info_phone, "13800000011");
		type(mine, R.id.ed_info_name, "赵经理");
		click(mine, R.id.main_tv_update_info);
		// A valid save updates the server's username and the default account stored by AccountDao,
		// and the server's telephone no longer has the old number.
		await("saved", () -> "赵经理".equals(server.account("gys01").get("username")));
		await("saved locally", () -> "13800000011".equals(new AccountDao(mine).getAccountByDefaultLogin().getTelephone()));
		assertFalse(server.account("gys01").get("telephone").equals("13800000001"));
	}
}
