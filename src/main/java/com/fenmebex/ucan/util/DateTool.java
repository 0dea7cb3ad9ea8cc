/*
 * Formats the current date or date-time as text and compares two yyyy-MM-dd dates.
 */
package com.fenmebex.ucan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTool {

	/** 今天，yyyy-MM-dd */
	public static String getdateNow() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** 现在，yyyy-MM-dd HH:mm:ss */
	public static String getDateTimeNow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 比较两个 yyyy-MM-dd 日期（月、日可为一位）
	 * @return 1 第一个晚于第二个，-1 早于，0 相同或无法解析
	 */
	public static int compare_date(String date1, String date2) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// signum turns Date.compareTo into exactly -1, 0 or 1. Unparsable input also yields 0,
			// so it cannot be told apart from equal dates.
			return Integer.signum(format.parse(date1).compareTo(format.parse(date2)));
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
