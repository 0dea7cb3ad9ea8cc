/*
 * Logs in as supplier gys01 and tests the order tab of MainActivity. It covers status tabs with
 * their counts, the type filter, search and paging, and the screen that each order state opens. It
 * also covers the actions on those screens: accept, reject, assign, reschedule, return, reassign,
 * start, stop, end and call. After each action it checks the order map stored on the server. The
 * helpers orders, rows, count and position look up the OrderFragment's list again on every call,
 * so they keep working after the activity is recreated or the adapter is replaced. open chains a
 * tab click, a wait until the order is listed, a row click and the screen it launched.
 */
package com.fenmebex.ucan.ui;

import static com.fenmebex.ucan.ui.StaffOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.entry.order.OrderListBean;
import com.fenmebex.ucan.ui.fragment.OrderFragment;
import com.fenmebex.ucan.ui.mymessage.OrderWaitReceiveActivity;
import com.fenmebex.ucan.ui.order.ChooseServicerActivity;
import com.fenmebex.ucan.ui.order.OrderCancelActivity;
import com.fenmebex.ucan.ui.order.OrderCompletedAndEvaluatedActivity;
import com.fenmebex.ucan.ui.order.OrderProceedActivity;
import com.fenmebex.ucan.ui.order.OrderWaitCompleteActivity;
import com.fenmebex.ucan.ui.order.OrderWaitDistributeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.Host;

/** The supplier's orders, the screen each state opens, and what is done there. */
public class SupplierOrderTest extends AppTest {

	/**
	 * This is replaced when the screen is recreated, so the helpers read views through it rather
	 * than keeping them.
	 */
	private MainActivity home;

	@Before
	public void logIn() throws Exception {
		// Later assertions expect these coordinates as start addresses, written with five
		// decimals, for example 31.23040.
		locate(31.2304, 121.4737);
		home = login("gys01", MainActivity.class);
		// Setup ends only once the first page of 10 orders is listed, so every test starts from a
		// loaded list.
		await("orders", () -> rows().getAdapter() != null && count() == 10);
	}

	/**
	 * Returns the view of the first attached OrderFragment. If none is attached, the test fails
	 * with an AssertionError instead of a null view.
	 */
	private View orders() {
		for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof OrderFragment) {
				return fragment.getView();
			}
		}
		throw new AssertionError("no order tab");
	}

	private ListView rows() {
		return ((PullToRefreshListView) orders().findViewById(R.id.main_order_lv)).getRefreshableView();
	}

	private int count() {
		// The pull-to-refresh list counts its header and footer views in the adapter, so they are
		// subtracted to leave only order rows. A missing adapter counts as 0.
		return rows().getAdapter() == null ? 0 : rows().getAdapter().getCount() - rows().getHeaderViewsCount() - rows().getFooterViewsCount();
	}

	/** Shows the tab, then opens the order's row; gives the screen that opened. */
	private <T extends Activity> T open(int tab, String orderNo, Class<T> screen) throws Exception {
		orders().findViewById(tab).performClick();
		// Index 0 is the list header, so a listed order is at 1 or later, and the not-found result
		// of -1 keeps the wait going.
		await(orderNo + " listed", () -> position(orderNo) > 0);
		// performItemClick takes the adapter position with the header included, which is the same
		// index that position returns.
		rows().performItemClick(rows(), position(orderNo), 0);
		return awaitNext(screen);
	}

	/**
	 * Scans the adapter for the order number. Header and footer items are not OrderListOne, so
	 * they are skipped. It gives -1 when there is no match or no adapter yet.
	 */
	private int position(String orderNo) {
		for (int i = 0; rows().getAdapter() != null && i < rows().getAdapter().getCount(); i++) {
			Object item = rows().getAdapter().getItem(i);
			if (item instanceof OrderListBean.OrderListOne && orderNo.equals(((OrderListBean.OrderListOne) item).getOrder_no())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void ordersByStatusTabWithCountsTypesSearchAndPaging() throws Exception {
		awaitReplies();
		// Calling the pull-up handler directly loads page 2, which appends 9 rows to the first 10,
		// giving 19.
		pull(orders().findViewById(R.id.main_order_lv)).onPullUpToRefresh(null);
		await("page 2", () -> count() == 19);
		// Opening any row and coming back reloads the list from page 1, so the count falls back to
		// 10.
		rows().performItemClick(rows(), 1, 0);
		awaitNext(Activity.class).finish();
		Host.returnTo(home);
		await("page 1 again", () -> count() == 10);
		await("counts", () -> "12".equals(text(orders(), R.id.main_order_tv_wait_complete)));
		assertEquals("1", text(orders(), R.id.main_order_tv_accept));
		assertEquals("1", text(orders(), R.id.main_order_tv_distribute));
		// The all-orders header shows the total of 19. The unfinished tab shows its own total of
		// 12, of which only the first 10 are listed.
		assertEquals("我的工单19条", text(orders(), R.id.order_tv_show_count));
		orders().findViewById(R.id.main_order_rly_complete).performClick();
		await("unfinished tab", () -> count() == 10);
		assertEquals("待完成12条", text(orders(), R.id.order_tv_show_count));
		// Only the selected tab's underline is visible.
		assertEquals(View.VISIBLE, orders().findViewById(R.id.main_order_tv_wait_complete_line).getVisibility());
		assertEquals(View.GONE, orders().findViewById(R.id.main_order_tv_all_line).getVisibility());

		orders().findViewById(R.id.main_order_rly_all).performClick();
		// The second type selector narrows the all-orders list to 3 rows before the search.
		orders().findViewById(R.id.rly_order_two_type).performClick();
		await("home orders", () -> count() == 3);
		((TextView) orders().findViewById(R.id.order_tv_search)).setText("GD20260010");
		orders().findViewById(R.id.order_iv_search).performClick();
		// The only match sits at adapter position 1, right after the header.
		await("search", () -> count() == 1 && position("GD20260010") == 1);
	}

	@Test
	public void ordersThatFailedToLoadOnARemadeScreenArePulledUp() throws Exception {
		awaitReplies();
		// While sessions are lost, the recreated screen's order request is refused with the
		// login-expired toast. back.run() is called before the pull-up, which then succeeds.
		Runnable back = sessionsLost();
		home = (MainActivity) Host.recreate(home);
		await("refused", () -> "登录已失效，请重新登录".equals(toast()));
		// Recreating the screen must leave exactly one OrderFragment attached, not a restored one
		// plus a new one.
		int tabs = 0;
		for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
			tabs += fragment instanceof OrderFragment ? 1 : 0;
		}
		assertEquals(1, tabs);
		back.run();
		pull(orders().findViewById(R.id.main_order_lv)).onPullUpToRefresh(null);
		// Page 1 was refused and the list stayed empty, so the pull-up shows only the 9 rows of
		// page 2.
		await("page 2", () -> count() == 9);
	}

	@Test
	public void eachStatusOpensItsScreen() throws Exception {
		// GD20260001 is still listed under the accept tab after its screen closes. Its row view is
		// kept so it can be reused for a cancelled order below.
		open(R.id.main_order_rly_accept, "GD20260001", OrderWaitReceiveActivity.class).finish();
		View unassigned = rows().getAdapter().getView(position("GD20260001"), null, rows());
		open(R.id.main_order_rly_distribute, "GD20260003", OrderWaitDistributeActivity.class).finish();
		// The unfinished tab opens two different screens: GD20260017, a not-started order, opens
		// OrderWaitCompleteActivity, and GD20260007 opens OrderProceedActivity.
		open(R.id.main_order_rly_complete, "GD20260017", OrderWaitCompleteActivity.class).finish();
		open(R.id.main_order_rly_complete, "GD20260007", OrderProceedActivity.class).finish();
		open(R.id.main_order_rly_had_complete, "GD20260012", OrderCompletedAndEvaluatedActivity.class).finish();
		open(R.id.main_order_rly_evaluate, "GD20260014", OrderCompletedAndEvaluatedActivity.class).finish();
		assertEquals("工单状态:已评价", text(rows().getAdapter().getView(position("GD20260014"), null, rows()), R.id.order_state_item_tv_state));
		OrderCancelActivity cancelled = open(R.id.main_order_rly_had_cancel, "GD20260015", OrderCancelActivity.class);
		assertEquals("该工单被用户取消", text(cancelled.getWindow().getDecorView(), R.id.order_cancel_tv_cancel_reason_two));
		assertTrue(cancelled.findViewById(R.id.order_cancel_tv_cancel_reason_two).isShown());
		// Rebinding the pending order's view to the cancelled order checks that the adapter makes
		// the service-person field visible again and fills it, rather than keeping the state of
		// the reused view.
		View reused = rows().getAdapter().getView(position("GD20260015"), unassigned, rows());
		assertEquals(View.VISIBLE, reused.findViewById(R.id.order_state_item_tv_service_person).getVisibility());
		assertEquals("客户临时有事", text(reused, R.id.order_state_item_tv_service_person));
		assertEquals(View.VISIBLE, cancelled.findViewById(R.id.order_cancel_lly_accept_time).getVisibility());
		// The failed tab opens the same cancel screen, but the failure text goes into the other
		// reason field.
		OrderCancelActivity failed = open(R.id.main_order_rly_had_fail, "GD20260016", OrderCancelActivity.class);
		assertEquals("服务人员终止服务", text(failed.getWindow().getDecorView(), R.id.order_cancel_tv_cancel_reason));
	}

	@Test
	public void pendingOrderIsAcceptedOrRejected() throws Exception {
		OrderWaitReceiveActivity receive = open(R.id.main_order_rly_accept, "GD20260001", OrderWaitReceiveActivity.class);
		click(receive, R.id.receive_tv);
		await("accepted", receive::isFinishing);
		// Accepting sets service_status to "3" on the server, and the app then opens the
		// waiting-to-assign screen.
		assertEquals("3", server.order("o1").get("service_status"));
		next(OrderWaitDistributeActivity.class);

		// The second pending order is started directly with its detail bean as an extra instead of
		// from the list.
		Intent pending = new Intent().putExtra("orderDetailBean", detail("o2"));
		OrderWaitReceiveActivity other = Host.start(OrderWaitReceiveActivity.class, pending);
		assertTrue(text(other.getWindow().getDecorView(), R.id.order_num_tv).endsWith("GD20260002"));
		click(other, R.id.no_receive_tv);
		await("rejected", other::isFinishing);
		// Rejecting leaves supplier_id as an empty string on the server.
		assertEquals("", server.order("o2").get("supplier_id"));
	}

	/** The order as the order list's detail request gives it. */
	private com.fenmebex.ucan.entry.order.OrderDetailBean detail(String id) {
		// The server's map is written to JSON and read back, so the bean's fields are filled from
		// the keys that match.
		return new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(server.order(id)), com.fenmebex.ucan.entry.order.OrderDetailBean.class);
	}

	@Test
	public void orderIsAssignedToAStaffMemberPickedFromTheList() throws Exception {
		OrderWaitDistributeActivity distribute = open(R.id.main_order_rly_distribute, "GD20260003", OrderWaitDistributeActivity.class);
		// Assigning before anyone is picked gives the pick-a-member toast, which is checked
		// without waiting.
		click(distribute, R.id.order_wait_distribute_tv_distribute_servicer);
		assertEquals("请选择服务人员", toast());
		// After nineMoreStaff the picker's first page lists 10 members.
		nineMoreStaff();
		click(distribute, R.id.order_wait_distribute_lly_select);
		ChooseServicerActivity choose = next(ChooseServicerActivity.class);
		ListView staff = ((PullToRefreshListView) choose.findViewById(R.id.main_service_lv)).getRefreshableView();
		await("staff", () -> staff.getAdapter() != null && staff.getAdapter().getCount() - staff.getHeaderViewsCount() - staff.getFooterViewsCount() == 10);
		type(choose, R.id.mian_et_content, "张");
		click(choose, R.id.main_ib_serch_ic);
		await("found", () -> staff.getAdapter().getCount() - staff.getHeaderViewsCount() - staff.getFooterViewsCount() == 1);
		// The change counter lets the test wait for the reply to page 2 of the search, because
		// that page adds no rows and the count stays at 1.
		java.util.concurrent.atomic.AtomicInteger paged = changes(staff);
		pull(choose.findViewById(R.id.main_service_lv)).onPullUpToRefresh(null);
		await("page 2 of the search", () -> paged.get() > 0);
		assertEquals(1, staff.getAdapter().getCount() - staff.getHeaderViewsCount() - staff.getFooterViewsCount());
		// Position 1 is the single match after the header, and picking it finishes the picker.
		staff.performItemClick(staff, 1, 0);
		assertTrue(choose.isFinishing());
		// Robolectric does not pass results between activities by itself, so the picker's result
		// code and intent are handed to the assign screen here.
		Shadows.shadowOf(distribute).receiveResult(new Intent(distribute, ChooseServicerActivity.class),
				Shadows.shadowOf(choose).getResultCode(), Shadows.shadowOf(choose).getResultIntent());
		assertEquals("张明", text(distribute.getWindow().getDecorView(), R.id.order_wait_distribute_tv_servicer));
		click(distribute, R.id.order_wait_distribute_tv_distribute_servicer);
		await("assigned", distribute::isFinishing);
		// Assigning stores the picked member w2 and moves the order to status "9".
		assertEquals("w2", server.order("o3").get("service_user_id"));
		assertEquals("9", server.order("o3").get("service_status"));
	}

	@Test
	public void serviceTimeIsChangedOnTheWheelsAndTheOrderReturned() throws Exception {
		OrderWaitDistributeActivity distribute = open(R.id.main_order_rly_distribute, "GD20260003", OrderWaitDistributeActivity.class);
		click(distribute, R.id.order_wait_distribute_tv_change_order);
		((com.fenmebex.ucan.util.dateview.WheelView) popup().findViewById(R.id.wheel_1)).setCurrentItem(1);
		((com.fenmebex.ucan.util.dateview.WheelView) popup().findViewById(R.id.wheel_4)).setCurrentItem(15);
		((com.fenmebex.ucan.util.dateview.WheelView) popup().findViewById(R.id.wheel_5)).setCurrentItem(30);
		// With the wheels at 1, 15 and 30, the shown time ends in 15:30.
		popup().findViewById(R.id.wheel_3_confirm_btn).performClick();
		String chosen = text(distribute.getWindow().getDecorView(), R.id.order_wait_distribute_tv_service_date);
		assertTrue(chosen.endsWith("15:30"));
		// The confirm sends the new time right away, and the server keeps exactly the text the
		// screen shows.
		await("rescheduled", () -> chosen.equals(server.order("o3").get("reserve_date")));

		// Returning the order needs the confirm dialog, and it clears supplier_id on the server.
		click(distribute, R.id.return_tv_order);
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("returned", distribute::isFinishing);
		assertEquals("", server.order("o3").get("supplier_id"));
	}

	/** Opens the staff picker from the not-started order, picks the row and hands the choice back. */
	private void pickStaff(OrderWaitCompleteActivity complete, int row) throws Exception {
		click(complete, R.id.order_wait_complete_tv_select);
		ChooseServicerActivity choose = next(ChooseServicerActivity.class);
		ListView staff = ((PullToRefreshListView) choose.findViewById(R.id.main_service_lv)).getRefreshableView();
		// Waits for more than two adapter items, so rows 1 and 2, which callers pick, exist after
		// the header.
		await("staff", () -> staff.getAdapter() != null && staff.getAdapter().getCount() > 2);
		staff.performItemClick(staff, row, 0);
		Shadows.shadowOf(complete).receiveResult(new Intent(complete, ChooseServicerActivity.class),
				Shadows.shadowOf(choose).getResultCode(), Shadows.shadowOf(choose).getResultIntent());
	}

	@Test
	public void notStartedOrderIsReassignedOnlyToAnotherMemberAndStartedOnTheirBehalf() throws Exception {
		OrderWaitCompleteActivity complete = open(R.id.main_order_rly_complete, "GD20260017", OrderWaitCompleteActivity.class);
		// Row 1 is the member already serving the order (w1), so the reassignment is refused
		// before anything changes, and the server still holds w1.
		pickStaff(complete, 1);
		click(complete, R.id.order_wait_complete_tv_distribute_servicer);
		assertEquals("请重新选择服务人员", toast());
		assertEquals("w1", server.order("o17").get("service_user_id"));

		pickStaff(complete, 2);
		// With service_tag set to "1" on the server, both reassigning and starting are refused by
		// the server with toasts, and no dialog is left open.
		server.order("o17").put("service_tag", "1");
		click(complete, R.id.order_wait_complete_tv_distribute_servicer);
		await("reassignment refused", () -> "当前状态不能分配".equals(toast()));
		assertEquals(null, dialog());
		click(complete, R.id.order_wait_complete_tv_start);
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("start refused", () -> "当前状态不能进行此操作".equals(toast()));
		assertEquals(null, dialog());

		// With service_tag back at "0" the start goes through, and the server records service_tag
		// "1".
		server.order("o17").put("service_tag", "0");
		click(complete, R.id.order_wait_complete_tv_start);
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("started", complete::isFinishing);
		assertEquals("1", server.order("o17").get("service_tag"));
	}

	@Test
	public void inProgressOrderIsEndedOrStoppedWithAReason() throws Exception {
		OrderProceedActivity proceed = open(R.id.main_order_rly_complete, "GD20260008", OrderProceedActivity.class);
		// The start address is filled in later, from the coordinates set in logIn.
		await("start address", () -> text(proceed.getWindow().getDecorView(), R.id.order_process_position_tv).startsWith("北纬31.23040"));
		click(proceed, R.id.order_proceed_tv_cancel);
		// The third reason button sends cancle_type "29" with its reason text, and the order moves
		// to status "13".
		dialog().findViewById(R.id.dialog_rb_three).performClick();
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("stopped", () -> "13".equals(server.order("o8").get("service_status")));
		assertEquals("29", server.order("o8").get("cancle_type"));
		assertEquals("无法按时到达", server.order("o8").get("cancle_reason"));

		OrderProceedActivity other = open(R.id.main_order_rly_complete, "GD20260009", OrderProceedActivity.class);
		// Ending the other in-progress order after the confirm moves it to status "10".
		click(other, R.id.order_proceed_tv_end);
		dialog().findViewById(R.id.confirm_btn).performClick();
		await("ended", () -> "10".equals(server.order("o9").get("service_status")));
	}

	@Test
	public void evaluatedOrderShowsItsRatingAddressesAndMap() throws Exception {
		OrderCompletedAndEvaluatedActivity done = open(R.id.main_order_rly_evaluate, "GD20260014", OrderCompletedAndEvaluatedActivity.class);
		View screen = done.getWindow().getDecorView();
		assertEquals("服务很细心", text(screen, R.id.order_completed_and_evaluated_comment_context));
		assertEquals("中评", text(screen, R.id.order_completed_and_evaluated_comment));
		assertEquals("养老服务券", text(screen, R.id.order_complete_app));
		// The addresses fill in later, so the completion address is waited for and the start
		// address is checked after it.
		await("addresses", () -> text(screen, R.id.complete_postion_tv).equals("北纬31.23100° 东经121.47500°"));
		assertEquals("北纬31.23040° 东经121.47370°", text(screen, R.id.start_postion_tv));
		click(done, R.id.view_map_layout);
		LocationActivity map = next(LocationActivity.class);
		com.baidu.mapapi.map.MapView mapView = map.findViewById(R.id.mapview);
		// For a finished order the map view holds two children and hides the date search.
		assertEquals(2, mapView.getChildCount());
		assertEquals(View.GONE, map.findViewById(R.id.main_search_tv).getVisibility());
	}

	@Test
	public void changeFormSendsThePickedDateWithTheTime() throws Exception {
		// The form opens with the order's existing start time, 09:00.
		Intent change = new Intent().putExtra("orderDetailBean", detail("o3")).putExtra("orderState", "待分配");
		com.fenmebex.ucan.ui.order.OrderChangeActivity form = Host.start(com.fenmebex.ucan.ui.order.OrderChangeActivity.class, change);
		assertEquals("09:00", text(form.getWindow().getDecorView(), R.id.order_change_tv_select_start_time));
		click(form, R.id.order_change_tv_select_date);
		android.app.DatePickerDialog picker = (android.app.DatePickerDialog) dialog();
		// DatePickerDialog months start at 0, so month 0 shows as 1 in the field, with no zero
		// padding.
		picker.updateDate(2027, 0, 5);
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper until the picker is dismissed, so the date field has been updated.
		Host.runUntil(() -> !picker.isShowing());
		assertEquals("2027-1-5", text(form.getWindow().getDecorView(), R.id.order_change_tv_select_date));
		click(form, R.id.order_change_tv_confirm_change);
		await("changed", form::isFinishing);
		// The change request joins the picked date and the unchanged start time with a single
		// space.
		assertEquals("2027-1-5 09:00", server.order("o3").get("reserve_date"));

		// The same intent opens a second form to check its message and back buttons.
		form = Host.start(com.fenmebex.ucan.ui.order.OrderChangeActivity.class, change);
		click(form, R.id.main_message_tv);
		com.fenmebex.ucan.ui.mymessage.MyMessageActivity messages = next(com.fenmebex.ucan.ui.mymessage.MyMessageActivity.class);
		click(messages, R.id.main_back_iv);
		assertTrue(messages.isFinishing());
		Host.returnTo(form);
		click(form, R.id.main_back_iv);
		assertTrue(form.isFinishing());

		// The read-only detail screen shows the order number from the bean passed in.
		com.fenmebex.ucan.ui.order.OrderDetailActivity read = Host.start(com.fenmebex.ucan.ui.order.OrderDetailActivity.class,
				new Intent().putExtra("orderDetailBean", detail("o15")));
		assertEquals("GD20260015", text(read.getWindow().getDecorView(), R.id.order_detail_tv_number));
	}

	@Test
	public void customerIsCalledAfterTheConfirmation() throws Exception {
		OrderWaitCompleteActivity complete = open(R.id.main_order_rly_complete, "GD20260018", OrderWaitCompleteActivity.class);
		click(complete, R.id.order_wait_complete_rly_call);
		dialog().findViewById(R.id.confirm_btn).performClick();
		// The call starts only after the confirm, as an ACTION_CALL intent whose data is tel: plus
		// the phone stored on the server.
		Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + server.order("o18").get("phone"), call.getDataString());
	}
}
