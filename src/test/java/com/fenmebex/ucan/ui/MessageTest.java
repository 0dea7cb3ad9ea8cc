/*
 * Drives the staff member's message list and push handling on the service home: paging and opening
 * messages, loading again after a lost session, deleting a row from its menu, and how a pushed
 * message becomes a notification, raises the unread badge and reloads the order lists. Each test
 * logs in as fwr01 with service tag 0 and a fixed location. Results are read from three places:
 * the list adapter, the server's stored messages, and messageCount in the message-count shared
 * preferences. The list and count helpers come from StaffOrderTest, so both classes share the same
 * fragment tags and row arithmetic.
 */
package com.fenmebex.ucan.ui;

import static com.fenmebex.ucan.ui.StaffOrderTest.count;
import static com.fenmebex.ucan.ui.StaffOrderTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.entry.MyMsgBean;
import com.fenmebex.ucan.ui.mymessage.MyMessageActivity;
import com.fenmebex.ucan.ui.order.OrderServiceDetailActivity;
import com.fenmebex.ucan.util.CommonConstant;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** The message list, opening and deleting a message, push notifications and the badge. */
public class MessageTest extends AppTest {

	private ServiceMainActivity home;

	@Before
	public void logIn() throws Exception {
		// SERVICE_TAG is static, so it keeps its value from one test to the next. It is reset
		// before each login so the order lists start on the same service type.
		Constant.SERVICE_TAG = "0";
		locate(31.2304, 121.4737);
		home = login("fwr01", ServiceMainActivity.class);
	}

	private MyMessageActivity messages() throws Exception {
		click(home, R.id.main_message_tv);
		MyMessageActivity messages = next(MyMessageActivity.class);
		// The first page must hold 10 messages. The adapter is null until the first load finishes,
		// so it is checked before counting.
		await("messages", () -> rows(messages).getAdapter() != null && size(messages) == 10);
		return messages;
	}

	private static ListView rows(MyMessageActivity messages) {
		return ((PullToRefreshListView) messages.findViewById(R.id.message_lv)).getRefreshableView();
	}

	private static int size(MyMessageActivity messages) {
		// The pull-to-refresh view wraps a ListView whose adapter count includes header and footer
		// views, so subtracting them leaves the message rows. For example, 12 adapter items with
		// one header and one footer give 10.
		return rows(messages).getAdapter().getCount() - rows(messages).getHeaderViewsCount() - rows(messages).getFooterViewsCount();
	}

	private int unread() {
		// Reads the unread count as the app stores it, or 0 when nothing has been stored yet.
		return home.getSharedPreferences(CommonConstant.MESSAGE_COUNT_TAG, 0).getInt("messageCount", 0);
	}

	@Test
	public void messagesArePagedAndATapMarksOneReadAndOpensItsOrder() throws Exception {
		MyMessageActivity messages = messages();
		PullToRefreshListView list = messages.findViewById(R.id.message_lv);
		// Pulling up loads the next page, which grows the list from 10 to 17 messages.
		pull(list).onPullUpToRefresh(null);
		await("second page", () -> size(messages) == 17);

		ListView rows = rows(messages);
		// Position 1 is read as the first message, past the list's header row. Tapping it must
		// mark the message read on the server (msgState 1) and open the order detail, whose type
		// extra must equal the message's type.
		MyMsgBean.Message first = (MyMsgBean.Message) rows.getAdapter().getItem(1);
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
		await("read", () -> "1".equals(stored(first.getUuid()).get("msgState")));
		OrderServiceDetailActivity detail = awaitNext(OrderServiceDetailActivity.class);
		assertEquals(first.getMsgType(), detail.getIntent().getStringExtra("type"));
	}

	@Test
	public void messagesThatFailedToLoadArePulledUp() throws Exception {
		// After sessionsLost, the first load is refused with the expired-login toast. Running the
		// returned Runnable before pulling up lets the next load succeed with 7 messages.
		Runnable back = sessionsLost();
		click(home, R.id.main_message_tv);
		MyMessageActivity messages = next(MyMessageActivity.class);
		await("refused", () -> "登录已失效，请重新登录".equals(toast()));
		back.run();
		pull(messages.findViewById(R.id.message_lv)).onPullUpToRefresh(null);
		await("second page", () -> rows(messages).getAdapter() != null && size(messages) == 7);
	}

	private Map<String, Object> stored(String uuid) {
		// Scans the server's messages linearly by uuid. A null result means the message is gone,
		// which the delete test relies on.
		for (Map<String, Object> message : server.messages()) {
			if (uuid.equals(message.get("uuid"))) {
				return message;
			}
		}
		return null;
	}

	@Test
	public void swipedRowDeletesItsOwnMessage() throws Exception {
		MyMessageActivity messages = messages();
		ListAdapter adapter = rows(messages).getAdapter();
		View row = adapter.getView(1, null, rows(messages));
		// The row view made for position 1 is reused for position 4. Its menu button must
		// therefore delete the message bound last (position 4) and leave the position-1 message on
		// the server; a row that kept its first binding would delete the wrong one.
		row = adapter.getView(4, row, rows(messages));
		MyMsgBean.Message shown = (MyMsgBean.Message) adapter.getItem(4);
		MyMsgBean.Message other = (MyMsgBean.Message) adapter.getItem(1);
		row.findViewById(R.id.ll_menu).performClick();
		await("deleted", () -> stored(shown.getUuid()) == null);
		assertNotNull(stored(other.getUuid()));
		// With one of the 10 messages deleted, the list must drop to 9 rows.
		await("row removed", () -> size(messages) == 9);
	}

	@Test
	public void pushBecomesANotificationRaisesTheBadgeAndRefreshesTheOrders() throws Exception {
		// Both pages of the 256-tagged list are loaded (10, then 16 orders), so the reload that
		// follows the push shows up as the list going back to a single page of 10.
		await("orders", () -> list(home, 256) != null && count(list(home, 256)) == 10);
		list(home, 256).onPullUpToRefresh(null);
		await("all orders", () -> count(list(home, 256)) == 16);
		// Order o20 is changed on the server before the push, so the reload that follows has
		// something new to fetch.
		server.order("o20").put("service_tag", "1");
		// deliverMessage returns true here for account w1; the next test expects false for another
		// account.
		assertTrue(JPushInterface.deliverMessage("w1", "工单消息", "{\"msgContent\":\"工单GD20260020已开始服务\"}"));
		await("badge", () -> unread() == 1);
		assertEquals("1", StaffOrderTest.text(home.getWindow().getDecorView(), R.id.message_count_tv));
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by id 2015 in the notification manager's shadow.
		Notification notification = Shadows.shadowOf(manager).getNotification(2015);
		assertNotNull(notification);
		await("lists refreshed", () -> count(list(home, 256)) == 10);

		// Sending the notification's intent must open the message list and clear the unread count.
		// Sending it a second time must leave the count at 0.
		notification.contentIntent.send();
		await("opened", () -> unread() == 0);
		Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MyMessageActivity.class.getName(), open.getComponent().getClassName());
		notification.contentIntent.send();
		standin.Host.runUntil(() -> true);
		assertEquals(0, unread());
	}

	@Test
	public void messageThatIsNotJsonIsIgnored() throws Exception {
		// A body that is not JSON is still accepted for w1, but it must neither raise the badge
		// nor post a notification.
		assertTrue(JPushInterface.deliverMessage("w1", "工单消息", "not json"));
		standin.Host.runUntil(() -> true);
		assertEquals(0, unread());
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, Shadows.shadowOf(manager).size());
		assertFalse(JPushInterface.deliverMessage("someone-else", "工单消息", "{\"msgContent\":\"x\"}"));
	}

	@Test
	public void startingServiceMakesMessagesForTheStaffAndTheSupplier() throws Exception {
		// Starting service on the first order must add two server messages and raise this device's
		// unread count to 1.
		int before = server.messages().size();
		await("orders", () -> list(home, 256) != null && count(list(home, 256)) == 10);
		View row = StaffOrderTest.rows(list(home, 256)).getAdapter().getView(1, null, StaffOrderTest.rows(list(home, 256)));
		row.findViewById(R.id.order_data_service).performClick();
		await("pushed", () -> unread() == 1);
		assertEquals(before + 2, server.messages().size());
	}
}
