package com.fenmebex.ucan.entry;

import java.io.Serializable;
import java.util.List;

/**
 * msg/queryMsg 的返回：一页消息
 */
public class MyMsgBean implements Serializable {
	private List<Message> msg;

	public List<Message> getMsg() {
		return msg;
	}

	public static class Message implements Serializable {
		private String uuid;
		/** 账号类型 fwr / gys */
		private String type;
		/** 消息对应的工单状态 */
		private String msgType;
		private String orderUuid;
		private String msgInfo;
		private String fcd;
		/** 已读为 "1" */
		private String msgState;

		public String getUuid() {
			return uuid;
		}

		public String getType() {
			return type;
		}

		public String getMsgType() {
			return msgType;
		}

		public String getOrderUuid() {
			return orderUuid;
		}

		public String getMsgInfo() {
			return msgInfo;
		}

		public String getFcd() {
			return fcd;
		}

		public void setMsgState(String msgState) {
			this.msgState = msgState;
		}
	}
}
