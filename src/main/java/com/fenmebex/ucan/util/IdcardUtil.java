/*
 * Checks an ID number: 15 digits need a valid birth date read as 19YYMMDD; 18 characters need a
 * valid birth date at positions 6 to 13 and a matching check character.
 */
package com.fenmebex.ucan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验：18 位（出生日期与校验码）或 15 位（出生日期）
 */
public class IdcardUtil {

	private static final int[] WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	public static boolean validateCard(String card) {
		if (card == null) {
			return false;
		}
		card = card.trim().toUpperCase();
		if (card.matches("\\d{15}")) {
			return isBirthday("19" + card.substring(6, 12));
		}
		if (!card.matches("\\d{17}[\\dX]") || !isBirthday(card.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (card.charAt(i) - '0') * WEIGHT[i];
		}
		// The weighted sum of the first 17 digits, taken mod 11, indexes CHECK; the uppercasing
		// above lets a final x match X.
		return CHECK[sum % 11] == card.charAt(17);
	}

	private static boolean isBirthday(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return !date.after(new Date()) && date.after(format.parse("19000101"));
		} catch (ParseException e) {
			return false;
		}
	}
}
