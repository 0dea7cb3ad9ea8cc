/*
 * Drives the staff order tab on the service home: the per-status lists and their counts, paging, a
 * push that changes the counts and the badge, switching service type, searching by order number,
 * and recreating the activity. The static helpers find the order tab fragment, then a child list
 * fragment by numeric tag, then the ListView inside its pull-to-refresh view; MessageTest and
 * StaffServiceTest reuse them. Constant.SERVICE_TAG is static state the app reads, so it is set to
 * 0 before each login to start every test on the same service type.
 */
package com.fenmebex.ucan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.ui.fragment.OrderServiceDataFragment;
import com.fenmebex.ucan.ui.fragment.OrderServiceFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/** The staff member's orders by status and service type, search and paging. */
public class StaffOrderTest extends AppTest {

	private ServiceMainActivity home;

	@Before
	public void logIn() throws Exception {
		Constant.SERVICE_TAG = "0";
		home = login("fwr01", ServiceMainActivity.class);
	}

	static OrderServiceFragment orders(ServiceMainActivity home) {
		for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof OrderServiceFragment) {
				return (OrderServiceFragment) fragment;
			}
		}
		// This fails the test instead of returning null, so callers can chain calls on the result.
		throw new AssertionError("no order tab");
	}

	static OrderServiceDataFragment list(ServiceMainActivity home, int tag) {
		// Each status list is a child fragment tagged with its number as text. Here 256 is the
		// list whose header counts all my orders and 1536 the failed-orders list. The result is
		// null until that list exists, which is why the waits check for null first.
		return (OrderServiceDataFragment) orders(home).getChildFragmentManager().findFragmentByTag(String.valueOf(tag));
	}

	static ListView rows(OrderServiceDataFragment list) {
		return ((PullToRefreshListView) list.getView()).getRefreshableView();
	}

	static int count(OrderServiceDataFragment list) {
		// Header and footer rows are subtracted, so the result is the number of orders shown.
		return rows(list).getAdapter().getCount() - rows(list).getHeaderViewsCount() - rows(list).getFooterViewsCount();
	}

	@Test
	public void ordersAreListedByStatusWithTheirCountsAndPaged() throws Exception {
		await("first page", () -> list(home, 256) != null && count(list(home, 256)) == 10);
		// The header reports 16 orders while the first page shows only 10; pulling up brings in
		// the other 6.
		assertEquals("我的工单共16条", text(orders(home).getView(), R.id.order_tv_show_count));
		assertEquals("11", text(orders(home).getView(), R.id.main_order_tv_wait));
		list(home, 256).onPullUpToRefresh(null);
		await("second page", () -> count(list(home, 256)) == 16);

		orders(home).getView().findViewById(R.id.main_order_rly_had_fail).performClick();
		await("failed list", () -> list(home, 1536) != null && count(list(home, 1536)) == 1);
		assertEquals("已失败工单共1条", text(orders(home).getView(), R.id.order_tv_show_count));

		// Two orders are set to status 10 on the server, and then a push for order 20 triggers the
		// reload. The waiting count must drop from 11 to 10, the badge drawable on the home-orders
		// label must be cleared, and the completed list must then report 3.
		server.order("o10").put("service_status", "10");
		server.order("o20").put("service_status", "10");
		assertTrue(JPushInterface.deliverMessage("w1", "工单消息", "{\"msgContent\":\"工单GD20260020服务完成\"}"));
		await("page counts and badge", () -> "10".equals(text(orders(home).getView(), R.id.main_order_tv_wait))
				&& ((android.widget.TextView) orders(home).getView().findViewById(R.id.tv_homeorder)).getCompoundDrawables()[2] == null);
		orders(home).getView().findViewById(R.id.main_order_rly_completed).performClick();
		assertEquals("已完成工单共3条", text(orders(home).getView(), R.id.order_tv_show_count));
	}

	@Test
	public void serviceTypeSwitchShowsTheOtherTypeAndItsBadge() throws Exception {
		await("first page", () -> list(home, 256) != null && count(list(home, 256)) == 10);
		// A non-null right compound drawable on the home-orders label is the badge. Tapping the
		// switch must set the static tag to 1 and show that type's single order.
		assertTrue(((android.widget.TextView) orders(home).getView().findViewById(R.id.tv_homeorder)).getCompoundDrawables()[2] != null);
		orders(home).getView().findViewById(R.id.rl_order_two_type).performClick();
		assertEquals("1", Constant.SERVICE_TAG);
		await("home orders", () -> count(list(home, 256)) == 1);
	}

	/** The order numbers of the list shown. */
	private String shown() {
		StringBuilder numbers = new StringBuilder();
		for (Fragment fragment : orders(home).getChildFragmentManager().getFragments()) {
			// Only visible lists that have a view are read, so status fragments hidden in the
			// child manager do not add their orders.
			if (fragment.isVisible() && fragment.getView() != null) {
				ListView rows = rows((OrderServiceDataFragment) fragment);
				// Header and footer positions are skipped. The numbers are joined with spaces and
				// trimmed, so an empty list gives an empty string, and splitting that yields one
				// element.
				for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
					numbers.append(((com.fenmebex.ucan.entry.order.OrderListBean.OrderListOne) rows.getAdapter().getItem(i)).getOrder_no()).append(' ');
				}
			}
		}
		return numbers.toString().trim();
	}

	@Test
	public void searchFindsAnOrderByItsNumber() throws Exception {
		await("first page", () -> list(home, 256) != null && count(list(home, 256)) == 10);
		android.widget.EditText search = orders(home).getView().findViewById(R.id.order_tv_search_text);
		search.setText("GD20260012");
		orders(home).getView().findViewById(R.id.order_iv_search).performClick();
		await("search result", () -> shown().equals("GD20260012"));
		// An empty search must restore the full first page of 10; the type switch then shows only
		// GD20260010.
		search.setText("");
		orders(home).getView().findViewById(R.id.order_iv_search).performClick();
		await("all orders again", () -> shown().split(" ").length == 10);
		orders(home).getView().findViewById(R.id.rl_order_two_type).performClick();
		await("home orders", () -> shown().equals("GD20260010"));
	}

	@Test
	public void remadeHomeHasOneOrderListAndOneReceiver() throws Exception {
		await("first page", () -> list(home, 256) != null && count(list(home, 256)) == 10);
		// Replies are awaited before recreating. Afterwards the new instance must have exactly one
		// order tab fragment and one registered MessageReceiver, so recreation duplicates neither.
		awaitReplies();
		home = (ServiceMainActivity) standin.Host.recreate(home);
		await("first page", () -> shown().split(" ").length == 10);
		int tabs = 0;
		for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
			tabs += fragment instanceof OrderServiceFragment ? 1 : 0;
		}
		assertEquals(1, tabs);
		int receivers = 0;
		for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : org.robolectric.Shadows.shadowOf(home.getApplication()).getRegisteredReceivers()) {
			receivers += wrapper.broadcastReceiver instanceof ServiceMainActivity.MessageReceiver ? 1 : 0;
		}
		assertEquals(1, receivers);
	}

	static String text(android.view.View root, int id) {
		// Reads a TextView's text by id. It throws ClassCastException if the id belongs to another
		// view type and NullPointerException if the id is not found.
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}
}
