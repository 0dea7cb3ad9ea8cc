/*
 * Reads and writes the local SQLite Account table through the shared DataBaseHelper. Each method
 * gets its database from the helper, does its work and, in a finally block, passes cursor,
 * database and helper to closeAll whatever the outcome. Exceptions are caught and turned into
 * return values: null for the read, -2 or false for writes. getAccountByDefaultLogin projects a
 * fixed column list and maps each row through getAccount.
 */
package com.fenmebex.ucan.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenmebex.ucan.db.DataBaseHelper;
import com.fenmebex.ucan.db.bean.Account;

import java.util.List;

public class AccountDao {

	Context context;

	public AccountDao(Context context) {
		this.context = context;
	}

	/**
	 * 获得当前的账号
	 * 
	 * @return 最后一条账号记录，出错时为 null
	 */
	public Account getAccountByDefaultLogin() {
		DataBaseHelper helper = null;
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		Account bean = null;
		try {
			helper = DataBaseHelper.getInstance(context);
			sqliteDatabase = helper.getReadableDatabase();

			String sql_clumn[] = { "id",
				"account",
				"password",
				"nick_name",
				"regist_time", "store_name",
				"service_way",
				"service_type",
				"service_area",
				"service_content",
				"favour_content",
				"order_time",
				"address",
				"contactor",
				"mobile",
				"flag",
				"key",
				"sid", };
			// No selection or ordering is given, so every row comes back, in whatever order SQLite
			// returns them; getAccount looks up each projected name in the cursor.
			cursor = sqliteDatabase.query("Account", sql_clumn, null, null,
					null, null, null);
			// Every row overwrites bean, so the result is the last row the cursor yields; an empty
			// table leaves it null.
			while (cursor.moveToNext()) {
				bean = getAccount(cursor);
			}
		} catch (Exception e) {
			return null;
		} finally {
			helper.closeAll(cursor, sqliteDatabase, helper);
		}
		return bean;
	}

	/**
	 * 
	 * @param sql
	 * @return -2=失败 1=成功
	 */
	public int updateSql(String sql) {
		DataBaseHelper dbHelper = null;
		SQLiteDatabase sqliteDatabase = null;
		try {
			dbHelper = DataBaseHelper.getInstance(context);
			sqliteDatabase = dbHelper.getWritableDatabase();
			sqliteDatabase.beginTransaction();
			// The statement runs exactly as given, so the caller builds the full SQL text; any
			// error returns -2 instead of propagating.
			sqliteDatabase.execSQL(sql);
			sqliteDatabase.setTransactionSuccessful();
			sqliteDatabase.endTransaction();
		} catch (Exception e) {
			return -2;
		} finally {
			dbHelper.closeAll(null, sqliteDatabase, dbHelper);
		}
		return 1;
	}

	/*
	 * [批量更新方法]
	 */
	public boolean batchUpdate(List<String> sql_list) {
		DataBaseHelper dbHelper = null;
		SQLiteDatabase sqliteDatabase = null;
		try {
			dbHelper = DataBaseHelper.getInstance(context);
			sqliteDatabase = dbHelper.getWritableDatabase();
			sqliteDatabase.beginTransaction();
			// All statements share one transaction, which is marked successful only after the last
			// one runs; the method returns true only when every statement executed.
			for (String sql : sql_list) {
				sqliteDatabase.execSQL(sql);
			}
			sqliteDatabase.setTransactionSuccessful();
			sqliteDatabase.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbHelper.closeAll(null, sqliteDatabase, dbHelper);
		}
		return true;
	}

	public int insertAccount(List<ContentValues> contentValues) {
		DataBaseHelper helper = null;
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		try {
			helper = DataBaseHelper.getInstance(context);
			sqliteDatabase = helper.getWritableDatabase();
			sqliteDatabase.beginTransaction();
			// insertOrThrow raises an exception for a failed row instead of returning -1, which
			// routes the failure to the -2 result.
			for (int i = 0; i < contentValues.size(); i++) {
				sqliteDatabase.insertOrThrow("Account", null,
						contentValues.get(i));
			}
			sqliteDatabase.setTransactionSuccessful();
			sqliteDatabase.endTransaction();
		} catch (Exception e) {
			return -2;
		} finally {
			helper.closeAll(cursor, sqliteDatabase, helper);
		}
		// On success the count is the list size, so an empty list gives 0, while -2 marks a
		// failure.
		return contentValues.size();
	}

	/**
	 * Copies one cursor row into a new Account. Several columns land in fields with other names:
	 * regist_time goes to setFcd, store_name to setSupplier_name, service_content to
	 * setService_price, favour_content to setPreferential, order_time to setService_time,
	 * contactor to setUsername, mobile to setTelephone and flag to setType.
	 */
	private Account getAccount(Cursor cursor) {
		Account account = new Account();
		account.setUuid(cursor.getString(cursor.getColumnIndex("id")));
		account.setAccount_name(cursor.getString(cursor.getColumnIndex("account")));
		account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
		account.setNickname(cursor.getString(cursor.getColumnIndex("nick_name")));
		account.setFcd(cursor.getString(cursor.getColumnIndex("regist_time")));
		account.setSupplier_name(cursor.getString(cursor.getColumnIndex("store_name")));
		account.setService_mode(cursor.getString(cursor.getColumnIndex("service_way")));
		account.setService_type(cursor.getString(cursor.getColumnIndex("service_type")));
		account.setService_area(cursor.getString(cursor.getColumnIndex("service_area")));
		account.setService_price(cursor.getString(cursor.getColumnIndex("service_content")));
		account.setPreferential(cursor.getString(cursor.getColumnIndex("favour_content")));
		account.setService_time(cursor.getString(cursor.getColumnIndex("order_time")));
		account.setAddress(cursor.getString(cursor.getColumnIndex("address")));
		account.setUsername(cursor.getString(cursor.getColumnIndex("contactor")));
		account.setTelephone(cursor.getString(cursor.getColumnIndex("mobile")));
		account.setType(cursor.getString(cursor.getColumnIndex("flag")));
		account.setKey(cursor.getString(cursor.getColumnIndex("key")));
		account.setSid(cursor.getString(cursor.getColumnIndex("sid")));
		return account;
	}

}
