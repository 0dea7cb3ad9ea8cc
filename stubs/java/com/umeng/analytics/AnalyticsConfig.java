package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's settings (see MobclickAgent): only logged.
 */
public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
		Log.d("AnalyticsConfig", "encrypt " + enable);
	}
}
