package com.fenmebex.ucan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenmebex.ucan.common.Constant;

/**
 * Opens the ucan.db that LoadActivity unpacks from res/raw/ucan on first start (the app's database
 * folder, CommonUtil.getDatabase).
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final int VERSION = 1;
	private static DataBaseHelper instance;

	private DataBaseHelper(Context context) {
		super(context, Constant.DATABASE_FILENAME, null, VERSION);
	}

	public static synchronized DataBaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Only runs when the bundled database was not unpacked; it holds the same Account table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS Account (id TEXT, account TEXT, password TEXT, nick_name TEXT,"
				+ " regist_time TEXT, store_name TEXT, service_way TEXT, service_type TEXT, service_area TEXT,"
				+ " service_content TEXT, favour_content TEXT, order_time TEXT, address TEXT, contactor TEXT,"
				+ " mobile TEXT, flag TEXT, key TEXT, sid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	public void closeAll(Cursor cursor, SQLiteDatabase db, DataBaseHelper helper) {
		if (cursor != null) {
			cursor.close();
		}
		if (db != null && db.isOpen()) {
			if (db.inTransaction()) {
				// A statement that threw left its transaction open; ending it unmarked rolls it back.
				db.endTransaction();
			}
			db.close();
		}
		if (helper != null) {
			helper.close();
		}
	}
}
