/*
 * Looks up the logged-in Account in AccountCache under ACCOUNT_CACHE_NAME and returns its key,
 * uuid or account name; every call reads the cache again.
 */
package com.fenmebex.ucan.util;

import android.content.Context;

import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;

/**
 * 当前登录账号的请求参数
 */
public class GetUtil {

	private static Account getAccount(Context context) {
		return AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, context);
	}

	/** 登录时服务器发放的 key */
	public static String getKey(Context context) {
		return getAccount(context).getKey();
	}

	public static String getObjectId(Context context) {
		return getAccount(context).getUuid();
	}

	public static String getCountName(Context context) {
		return getAccount(context).getAccount_name();
	}
}
