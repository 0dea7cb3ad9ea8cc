/*
 * Shared helpers that return the database folder, check whether an active network is connected,
 * and serialize any object to JSON with Gson.
 */
package com.fenmebex.ucan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenmebex.ucan.common.Constant;
import com.google.gson.Gson;

public class CommonUtil {

	/**
	 * 数据库所在的文件夹，LoadActivity 在首次启动时把 ucan.db 解压到这里
	 */
	public static String getDatabase(Context context) {
		// getParent drops the file name, so the result is the directory that holds the database
		// file, not the file's own path.
		return context.getDatabasePath(Constant.DATABASE_FILENAME).getParent();
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getJsonString(Object object) {
		return new Gson().toJson(object);
	}
}
