package com.fenmebex.ucan.util;

public class OrderStatusChangeUtil {
	/**
	 * Codes not listed return "", never null.
	 */
	public static String getOrderStatus(int orderType) {

		String orderStatus = "";
		switch (orderType) {
		case 1280:
			orderStatus = "2";
			break;
		case 512:
			orderStatus = "9";
			break;
		case 768:
			orderStatus = "10";
			break;
		case 1024:
			orderStatus = "11";
			break;
		// 256 yields "0", which getOderStatusStr has no case for, so its label there is "".
		case 256:
			orderStatus = "0";
			break;
		case 1536:
			orderStatus = "13";
			break;
		default:
			break;
		}
		return orderStatus;
	}
	
	/**
	 * 1536 has a status in getOrderStatus but no label here, so it returns "".
	 */
	public static String getTagStringByTagType(int tag){
		String str = "";
		switch (tag) {
		case 256:
			str = "全部";
			break;
		case 1280:
			str = "已取消";
			break;
		case 512:
			str = "未完成";
			break;
		case 768:
			str = "已完成";
			break;
		case 1024:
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
		// Status 9 splits on serviceTag: 0 gives 待完成, any other value 进行中.
		case 9:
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
