package com.baidu.navisdk.util.common;

import android.util.Log;

/**
 * Stand-in for the Baidu navigation SDK's log.
 */
public class LogUtil {
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
