package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK (its old static API is not served by any registry).
 * Nothing is sent anywhere: the calls the app makes are written to the log.
 */
public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onPageStart(String page) {
		Log.d(TAG, "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.d(TAG, "page end " + page);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "online config for " + context.getPackageName());
	}

	public static void setSessionContinueMillis(long millis) {
		Log.d(TAG, "session continues for " + millis + " ms");
	}

	public static void openActivityDurationTrack(boolean track) {
		Log.d(TAG, "activity duration track " + track);
	}
}
