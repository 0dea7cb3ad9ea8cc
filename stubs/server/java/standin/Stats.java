package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order counts for the statistics screens, computed from the orders: accepted (on the date in the
 * given field), finished (service_end) and cancelled or failed (cancle_time), today, this month,
 * in all, and for a date range when one is given; the _coupon counts are those with a coupon.
 */
class Stats {

	static Map<String, Object> counts(List<Map<String, Object>> orders, String acceptField, String start, String end) {
		String today = StandInServer.now().substring(0, 10);
		String month = today.substring(0, 8) + "01";
		boolean range = start != null && end != null;
		String from = range ? day(start) : "0000-00-00";
		String to = range ? day(end) : "9999-99-99";
		Map<String, Object> counts = new LinkedHashMap<String, Object>();
		counts.put("today_all_accept_order", count(orders, acceptField, today, today, false));
		counts.put("mouth_all_accept_order", count(orders, acceptField, month, today, false));
		counts.put("total_accept_order", count(orders, acceptField, "0000-00-00", "9999-99-99", false));
		counts.put("today_accept_order_coupon", count(orders, acceptField, today, today, true));
		counts.put("mouth_accept_order_coupon", count(orders, acceptField, month, today, true));
		counts.put("today_count_finish", count(orders, "service_end", today, today, false));
		counts.put("mouth_count_finish", count(orders, "service_end", month, today, false));
		counts.put("today_count_finish_coupon", count(orders, "service_end", today, today, true));
		counts.put("mouth_count_finish_coupon", count(orders, "service_end", month, today, true));
		counts.put("today_count_cancle", count(orders, "cancle_time", today, today, false));
		counts.put("mouth_count_cancle", count(orders, "cancle_time", month, today, false));
		counts.put("countAccept", count(orders, acceptField, from, to, false));
		counts.put("countFinish", count(orders, "service_end", from, to, false));
		counts.put("countCancle", count(orders, "cancle_time", from, to, false));
		return counts;
	}

	private static String count(List<Map<String, Object>> orders, String field, String from, String to, boolean coupon) {
		int n = 0;
		for (Map<String, Object> order : orders) {
			String value = (String) order.get(field);
			if (value != null && value.length() >= 10 && value.substring(0, 10).compareTo(from) >= 0
					&& value.substring(0, 10).compareTo(to) <= 0 && (!coupon || !isEmpty(order.get("coupon_id")))) {
				n++;
			}
		}
		return String.valueOf(n);
	}

	private static boolean isEmpty(Object value) {
		return value == null || "".equals(value);
	}

	/** yyyy-MM-dd from a date whose month and day may have one digit. */
	private static String day(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return format.format(format.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
