/*
 * Holds the current Account behind a soft reference keyed by logo id, so memory pressure can drop
 * it. getAccount serves the held object, or reloads it through AccountDao and caches it again. A
 * single instance is created lazily by getInstance.
 */
package com.fenmebex.ucan.db.cache;

import android.content.Context;

import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.dao.AccountDao;
import com.fenmebex.ucan.util.CommonConstant;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AccountCache {
	private HashMap<String, AccountReference> accountReferences;
	private ReferenceQueue<Account> accountQueue;
	private String _key = "";
	private static AccountCache cache;

	public static AccountCache getInstance() {
		if (cache == null) {
			cache = new AccountCache();
		}
		return cache;
	}

	private class AccountReference extends SoftReference<Account> {

		public AccountReference(Account r, ReferenceQueue<Account> q) {
			super(r, q);
			_key = CommonConstant.ACCOUNT_CACHE_NAME;
		}

	}

	private AccountCache() {
		accountReferences = new HashMap<String, AccountCache.AccountReference>();
		accountQueue = new ReferenceQueue<Account>();
	}

	private void cacheAccount(Account account, String logoId) {
		// Runs before the new reference is built, so it removes the entry under the key left by
		// the previous reference; before any reference exists that key is the empty string.
		clearCache();
		AccountReference ref = new AccountReference(account, accountQueue);
		accountReferences.put(logoId, ref);
	}

	/**
	 * A missing key and a reference the collector has cleared both lead to a database read; a null
	 * from the DAO is cached too, so the next call reads again.
	 */
	public Account getAccount(String logoId, Context context) {
		Account account = null;
		if (accountReferences.containsKey(logoId)) {
			AccountReference ref = accountReferences.get(logoId);
			account = ref.get();
		}
		if (account == null) {
			AccountDao accountDao = new AccountDao(context);
			account = accountDao.getAccountByDefaultLogin();
			cacheAccount(account, logoId);
		}
		return account;
	}

	public void clearCache() {
		if (accountReferences.containsKey(_key)) {
			accountReferences.remove(_key);
		}
	}
}
