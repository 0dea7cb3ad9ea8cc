/*
 * Checks strings for emptiness or blankness and matches 11-digit mainland mobile numbers.
 */
package com.fenmebex.ucan.util;

import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * A 1, then a digit from 3 to 9, then nine more digits, eleven digits in all.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** null 或长度为 0 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** null、空串或只含空白字符 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/** 11 位大陆手机号码 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
