package com.fenmebex.ucan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Host;
import standin.StandInServer;

/**
 * Tests run the app under Robolectric against the stand-in server, reset to its seed for each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start();
		server.reset();
	}

	/** Replies still on their way when a test ends are dropped, not handed to the next test's screens. */
	@After
	public void dropPendingReplies() {
		com.android.volley.RequestQueue queue = ReflectionHelpers.getStaticField(com.fenmebex.ucan.volley.VolleyReqManage.class, "requestQueue");
		if (queue != null) {
			queue.cancelAll(request -> true);
		}
	}

	/** Nine more staff members of gys01 on the server, none of them named 张: eleven in all. */
	protected void nineMoreStaff() {
		java.util.List<java.util.Map<String, Object>> accounts = ReflectionHelpers.getField(server, "accounts");
		for (int i = 0; i < 9; i++) {
			java.util.Map<String, Object> staff = new java.util.LinkedHashMap<String, Object>(server.account("fwr01"));
			staff.put("uuid", "w-extra" + i);
			staff.put("account_name", "extra" + i);
			staff.put("name", "员工" + i);
			accounts.add(staff);
		}
	}

	/** The server forgets every login, as when its sessions expire, until the action given back is run. */
	protected Runnable sessionsLost() {
		java.util.Map<String, String> keys = ReflectionHelpers.getField(server, "keys");
		java.util.Map<String, String> kept = new java.util.HashMap<String, String>(keys);
		keys.clear();
		return () -> keys.putAll(kept);
	}

	/** How many times the list's rows change from now on, one for each reply that reaches them. */
	protected static java.util.concurrent.atomic.AtomicInteger changes(android.widget.ListView list) {
		java.util.concurrent.atomic.AtomicInteger changes = new java.util.concurrent.atomic.AtomicInteger();
		list.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
			@Override
			public void onChanged() {
				changes.incrementAndGet();
			}
		});
		return changes;
	}

	/** The pull gestures' listener of a pull-to-refresh list. */
	protected static com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<?> pull(View list) {
		return ReflectionHelpers.getField(list, "mOnRefreshListener2");
	}

	/** Waits, as a user waits for a screen to settle, until every request sent has its reply. */
	protected static void awaitReplies() {
		await("replies", () -> {
			com.android.volley.RequestQueue queue = ReflectionHelpers.getStaticField(com.fenmebex.ucan.volley.VolleyReqManage.class, "requestQueue");
			if (queue == null) {
				return true;
			}
			java.util.Set<com.android.volley.Request<?>> sent = ReflectionHelpers.getField(queue, "mCurrentRequests");
			synchronized (sent) {
				return sent.stream().allMatch(com.android.volley.Request::isCanceled);
			}
		});
	}

	/** Runs the app until the condition holds; fails the test when it does not. */
	protected static void await(String what, java.util.function.BooleanSupplier condition) {
		assertTrue("waited for " + what, Host.runUntil(condition));
	}

	/** The text of the latest toast, CommonToast's own view included, or null. */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		if (toast.getView() != null) {
			TextView text = toast.getView().findViewById(R.id.common_toast_tv);
			if (text != null) {
				return text.getText().toString();
			}
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** The content of the popup window last shown. */
	protected static View popup() {
		return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	protected static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue("clickable " + activity.getResources().getResourceEntryName(id), view.performClick());
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Waits for the app to ask for the screen, then starts it. */
	protected static <T extends Activity> T awaitNext(Class<T> expected) throws Exception {
		await(expected.getSimpleName(), () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next(expected);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Class<T> expected) throws Exception {
		Activity next = Host.startNext();
		assertTrue("started " + expected.getSimpleName() + ", not " + next, expected.isInstance(next));
		return (T) next;
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Logs in through the login screen and gives the home it opens. */
	protected static <T extends Activity> T login(String account, Class<T> home) throws Exception {
		com.fenmebex.ucan.ui.LoginActivity login = start(com.fenmebex.ucan.ui.LoginActivity.class);
		type(login, R.id.login_account_et, account);
		type(login, R.id.login_passw_et, "123456");
		click(login, R.id.login_tv);
		await("login", login::isFinishing);
		return next(home);
	}

	/** The device's position fix, as its location service reports it. */
	protected static void locate(double latitude, double longitude) {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
		android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		org.robolectric.Shadows.shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
		org.robolectric.Shadows.shadowOf(manager).simulateLocation(location);
	}

	protected static <T extends Activity> T start(Class<T> activity) {
		return Host.start(activity, new Intent());
	}
}
