package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush client: the push service is not here. It keeps the alias and tags the app
 * binds, answers through the callback on the main thread, and deliverMessage hands a custom message
 * to the app as the broadcast the real client sends, when the alias or a tag matches.
 */
public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static Context appContext;
	private static String boundAlias;
	private static final Set<String> boundTags = new LinkedHashSet<String>();

	/** A null alias or tags leaves that part as it was. */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		appContext = context.getApplicationContext();
		if (alias != null) {
			boundAlias = alias;
		}
		if (tags != null) {
			boundTags.clear();
			boundTags.addAll(tags);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}

	/**
	 * What the push service does when the server pushes a custom message to a user: the app gets
	 * ACTION_MESSAGE_RECEIVED with the message, if the user is the one bound here.
	 * @return whether the message was delivered
	 */
	public static boolean deliverMessage(final String user, final String title, final String message) {
		if (appContext == null || !(user.equals(boundAlias) || boundTags.contains(user))) {
			return false;
		}
		final Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.setPackage(appContext.getPackageName());
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_EXTRA, "{}");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				appContext.sendBroadcast(intent);
			}
		});
		return true;
	}
}
