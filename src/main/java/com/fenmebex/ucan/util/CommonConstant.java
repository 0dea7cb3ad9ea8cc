package com.fenmebex.ucan.util;

public class CommonConstant {

	/** 账号缓存的键，也是保存登录信息的 SharedPreferences 名 */
	public static final String ACCOUNT_CACHE_NAME = "ucan_account";

	/** 保存未读消息条数的 SharedPreferences 名 */
	public static final String MESSAGE_COUNT_TAG = "ucan_message_count";
}
