/*
 * Follows orders through the staff member's service actions: starting and ending service from a
 * list row, ending a type-one order through the payment form, the detail sections and the customer
 * call, returning an unstarted order, and stopping a started one with a reason. Setup fixes the
 * location, logs in as fwr01 and loads both pages of the all-orders list, so every order row
 * exists before a test looks one up by number. Results are checked on the server's order records;
 * the tests pair each order number with a record key, e.g. GD20260017 with o17.
 */
package com.fenmebex.ucan.ui;

import static com.fenmebex.ucan.ui.StaffOrderTest.count;
import static com.fenmebex.ucan.ui.StaffOrderTest.list;
import static com.fenmebex.ucan.ui.StaffOrderTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.entry.order.OrderListBean;
import com.fenmebex.ucan.ui.order.OrderServiceDetailActivity;
import com.fenmebex.ucan.ui.order.PayMoneyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

/** Start and end service, payment, the order detail, return and stop. */
public class StaffServiceTest extends AppTest {

	private ServiceMainActivity home;

	@Before
	public void logIn() throws Exception {
		Constant.SERVICE_TAG = "0";
		locate(31.2304, 121.4737);
		home = login("fwr01", ServiceMainActivity.class);
		await("orders", () -> list(home, 256) != null && count(list(home, 256)) == 10);
		list(home, 256).onPullUpToRefresh(null);
		await("all orders", () -> count(list(home, 256)) == 16);
	}

	/** The position in the "all" list of the row that shows this order. */
	private int position(String orderNo) {
		ListView rows = rows(list(home, 256));
		// Every adapter position is scanned, headers included, and only OrderListOne items match.
		// The returned index is therefore an adapter position that performItemClick and getView
		// can use directly.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			Object item = rows.getAdapter().getItem(i);
			if (item instanceof OrderListBean.OrderListOne && orderNo.equals(((OrderListBean.OrderListOne) item).getOrder_no())) {
				return i;
			}
		}
		throw new AssertionError("no row for " + orderNo);
	}

	/** The row as the list shows it. */
	private View row(String orderNo) {
		ListView rows = rows(list(home, 256));
		// A new row view is built from the adapter on each call, so the button read from it
		// reflects the adapter's current data.
		return rows.getAdapter().getView(position(orderNo), null, rows);
	}

	private OrderServiceDetailActivity openDetail(String orderNo) throws Exception {
		ListView rows = rows(list(home, 256));
		rows.performItemClick(row(orderNo), position(orderNo), 0);
		OrderServiceDetailActivity detail = next(OrderServiceDetailActivity.class);
		// The detail body becomes visible only after its data loads, so the later field checks
		// read loaded values.
		await("detail", () -> detail.findViewById(R.id.order_detail_rly).getVisibility() == View.VISIBLE);
		return detail;
	}

	@Test
	public void startServiceFromTheListSendsTheLocation() throws Exception {
		View button = row("GD20260017").findViewById(R.id.order_data_service);
		assertEquals("开始服务", ((TextView) button).getText().toString());
		button.performClick();
		// Starting service must set service_tag to 1 on the server and send the fixed location,
		// latitude as X and longitude as Y. The reloaded row's button must then show the success
		// label.
		await("started", () -> "1".equals(server.order("o17").get("service_tag")));
		assertEquals("31.2304", server.order("o17").get("service_start_axis_X"));
		assertEquals("121.4737", server.order("o17").get("service_start_axis_Y"));
		await("lists refreshed", () -> "服务成功".equals(((TextView) row("GD20260017").findViewById(R.id.order_data_service)).getText().toString()));
	}

	@Test
	public void endServiceFromTheListAfterTheCashConfirmation() throws Exception {
		// Ending service from the list goes through a cash confirmation dialog. Confirming it must
		// set status 10 and record the end latitude.
		row("GD20260008").findViewById(R.id.order_data_service).performClick();
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("finished", () -> "10".equals(server.order("o8").get("service_status")));
		assertEquals("31.2304", server.order("o8").get("service_end_axis_X"));
	}

	@Test
	public void typeOneOrderEndsThroughThePaymentForm() throws Exception {
		OrderServiceDetailActivity detail = openDetail("GD20260007");
		assertEquals("服务成功", ((TextView) detail.findViewById(R.id.start_or_end_service)).getText().toString());
		click(detail, R.id.start_or_end_service);
		PayMoneyActivity pay = next(PayMoneyActivity.class);
		// The payment form checks its fields locally. An empty amount gives the pay_one toast,
		// account number 123456 is refused with pay_two_error, and 1234567 is accepted and sent.
		click(pay, R.id.pay_money_tv_submit);
		assertEquals(pay.getString(R.string.pay_one), toast());
		type(pay, R.id.pay_money_et_money, "120");
		type(pay, R.id.pay_money_et_no, "123456");
		click(pay, R.id.pay_money_tv_submit);
		assertEquals(pay.getString(R.string.pay_two_error), toast());
		type(pay, R.id.pay_money_et_no, "1234567");
		click(pay, R.id.pay_money_tv_submit);
		// The prepayment answer arrives as a dialog asking the staff member to collect cash.
		// Confirming it completes payment, and the server order must then carry status 10, the
		// amount and the account number.
		await("prepayment answer", () -> dialog() != null && dialog().findViewById(R.id.content_tv) != null);
		assertEquals("客户未在线支付，请收取现金", ((TextView) dialog().findViewById(R.id.content_tv)).getText().toString());
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("paid and finished", pay::isFinishing);
		Map<String, Object> order = server.order("o7");
		assertEquals("10", order.get("service_status"));
		assertEquals("120", order.get("pay_amount"));
		assertEquals("1234567", order.get("account_no"));
		// The activity started after payment must carry refresh as its refresh extra.
		Intent back = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("refresh", back.getStringExtra("refresh"));
	}

	@Test
	public void detailShowsTheSectionsOfItsStateAndCallsTheCustomer() throws Exception {
		OrderServiceDetailActivity detail = openDetail("GD20260012");
		// GD20260012 must show the money section at 100 and the give section, with the return
		// button's parent hidden. GD20260013 must show a two-hour duration. GD20260009 must show
		// the care section with three items, and its call must dial the phone stored on the server
		// order.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_rly_money).getVisibility());
		assertEquals("服务金额：100元", ((TextView) detail.findViewById(R.id.order_detail_tv_money_one)).getText().toString());
		assertEquals(View.GONE, ((View) detail.findViewById(R.id.return_service).getParent()).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.give_lly).getVisibility());
		assertEquals(detail.getString(R.string.work_long) + "  2小时", ((TextView) openDetail("GD20260013").findViewById(R.id.service_date_long_tv)).getText().toString());

		OrderServiceDetailActivity care = openDetail("GD20260009");
		assertEquals(View.VISIBLE, care.findViewById(R.id.care_lly).getVisibility());
		assertEquals(3, ((ListView) care.findViewById(R.id.care_lv)).getAdapter().getCount());
		click(care, R.id.call_people);
		dialog().findViewById(R.id.confirm_btn).performClick();
		Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + server.order("o9").get("phone"), call.getDataString());
	}

	@Test
	public void notStartedOrderIsReturnedToTheSupplier() throws Exception {
		OrderServiceDetailActivity detail = openDetail("GD20260018");
		// An order that has not started is returned without a dialog: its status becomes 3 and
		// service_user_id is emptied.
		click(detail, R.id.return_service);
		await("returned", detail::isFinishing);
		assertEquals("3", server.order("o18").get("service_status"));
		assertEquals("", server.order("o18").get("service_user_id"));
	}

	@Test
	public void startedOrderIsStoppedWithTheReasonPicked() throws Exception {
		OrderServiceDetailActivity detail = openDetail("GD20260008");
		// For a started order, the return button opens a reason dialog. Picking the second option
		// and confirming must store status 13, that reason text, cancel type 30 and a cancel time,
		// and leave at least one server message.
		click(detail, R.id.return_service);
		dialog().findViewById(R.id.dialog_rb_two).performClick();
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("stopped", detail::isFinishing);
		assertEquals("13", server.order("o8").get("service_status"));
		assertEquals("客户取消服务", server.order("o8").get("cancle_reason"));
		assertEquals("30", server.order("o8").get("cancle_type"));
		assertNotNull(server.order("o8").get("cancle_time"));
		assertTrue(server.messages().size() > 0);
	}
}
