/*
 * Translates the app's order filter constants into server status codes, and status codes into
 * Chinese display labels. getOrderStatus gives the code sent for a filter, getTagStringByTagType
 * gives the filter's tab label, and getOderStatusStr gives the label for a status read back.
 * Unknown inputs yield "" in each.
 */
package com.fenmebex.ucan.util;

import com.fenmebex.ucan.common.Constant;

public class OrderStatusChangeUtil {
	public static String getOrderStatus(int orderType) {

		String orderStatus = "";
		switch (orderType) {
		case Constant.REVOKE_ORDER:
			orderStatus = "2";
			break;
		case Constant.WAIT_ORDER:
			orderStatus = "9";
			break;
		case Constant.FINISH_ORDER:
			orderStatus = "10";
			break;
		case Constant.EVALUATE_ORDER:
			orderStatus = "11";
			break;
		// ALL_ORDER yields "0", which getOderStatusStr has no case for, so its label there is "".
		case Constant.ALL_ORDER:
			orderStatus = "0";
			break;
		case Constant.HADFAILED_ORDER:
			orderStatus = "13";
			break;
		default:
			break;
		}
		return orderStatus;
	}
	
	/**
	 * HADFAILED_ORDER has a status in getOrderStatus but no label here, so it returns "".
	 */
	public static String getTagStringByTagType(int tag){
		String str = "";
		switch (tag) {
		case Constant.ALL_ORDER:
			str = "全部";
			break;
		case Constant.REVOKE_ORDER:
			str = "已取消";
			break;
		case Constant.WAIT_ORDER:
			str = "未完成";
			break;
		case Constant.FINISH_ORDER:
			str = "已完成";
			break;
		case Constant.EVALUATE_ORDER:
			str = "已评价";
			break;
		default:
			break;
		}
		return str;
	}
	public static String getOderStatusStr(int orderType,int serviceTag) {
		String orderStatus = "";
		switch (orderType) {
		// These cases use the same numbers that getOrderStatus returns as strings, so callers must
		// parse them to int first.
		case 13:
			orderStatus = "已失败";
			break;
		case 2:
			orderStatus = "已取消";
			break;
		case 10:
			orderStatus = "已完成";
			break;
		case 11:
			orderStatus = "已评价";
			break;
		case 9:
			// Status 9 is split by serviceTag: 0 shows as waiting to be done, and any other value
			// as in progress.
			if(serviceTag==0)
				orderStatus = "待完成";
			else
				orderStatus = "进行中";
			break;
		default:
			break;
		}
		return orderStatus;
	}

}
