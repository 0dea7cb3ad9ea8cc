/*
 * Registers the signed-in user with JPush by sending the same user id as both a single tag and an
 * alias. getInstance keeps one shared instance and overwrites a static context on each call.
 * setTag and setAlias only post messages, and the Handler makes the JPush calls. Each result
 * reaches one of two callbacks. On a timeout (code 6002) they re-post the same tag set or alias
 * after 60 seconds if the network is up, so retries repeat until success, another error code, or
 * lost network.
 */
package com.fenmebex.ucan.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class JpushUtil {
	private static final String TAG = "JpushTagAlias";
	private static JpushUtil instance;
	private static Context mContext;
	private static final int MSG_SET_ALIAS = 1001;// 设置别名
	private static final int MSG_SET_TAGS = 1002;// 设置标签

	/**
	 * 获取自己
	 * 
	 * @param context
	 * @return
	 */
	public static JpushUtil getInstance(Context context) {
		// The context is replaced on every call, even after the instance exists, so the handler
		// and callbacks use whichever context was passed last.
		mContext = context;
		if (null == instance) {
			instance = new JpushUtil();
		}
		return instance;
	}

	/**
	 * 设置标签和别名
	 * 
	 * @param userId
	 */
	public void setTagAndAlias(String userId) {
		System.out
				.println(mContext.getClass()
						+ "============initSetTag$Alias=========JPushInterface.getRegistrationID(getApplicationContext())===================");

		// Tag and alias go out as two separate JPush requests with separate callbacks, so one can
		// succeed while the other fails.
		setTag(userId);// 设置标签
		setAlias(userId);// 设置别名
	}

	// 设置标签方法
	public void setTag(String userId) {
		System.out.println("JpushTagAliasTAG++++++++++" + userId);
		if (null != userId) {
			// Null ids are ignored, and the tag set holds exactly the one user id.
			Set<String> tagSet = new LinkedHashSet<String>();
			tagSet.add(userId);
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
		}
	}

	// 设置别名方法
	public void setAlias(String userId) {
		System.out.println("JpushTagAliasAlinas++++++++++" + userId);
		if (null != userId) {
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
		}
	}

	/**
	 * This is built when the single instance is constructed, so the no-argument Handler is tied to
	 * the looper of the thread that first calls getInstance, and that thread must have a looper.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				// Each request carries only one of the two values: the alias here, and only the
				// tag set in the tags branch.
				JPushInterface.setAliasAndTags(mContext,
						(String) msg.obj, null, mAliasCallback);
				break;
			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(mContext, null,
						(Set<String>) msg.obj, mTagsCallback);
				break;
			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

	public final TagAliasCallback mTagsCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout."
						+ " Try again after 60s.";
				Log.i(TAG, logs);
				if (CommonUtil.isNetworkAvailable(mContext)) {
					// The retry reuses the tags reported back to this callback; 1000 * 60 is 60000
					// ms.
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_TAGS, tags),
							1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}
	};
	public final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout."
						+ " Try again after 60s.";
				Log.i(TAG, logs);
				if (CommonUtil.isNetworkAvailable(mContext)) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}
	};
}
