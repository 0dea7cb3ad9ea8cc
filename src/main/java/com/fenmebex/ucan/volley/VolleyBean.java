/*
 * Holds one request's result for VolleyInterface: the success flag, the parsed object (null on
 * failure) and the message to show.
 */
package com.fenmebex.ucan.volley;

/**
 * 一次请求的结果：成功与否、解析后的对象和服务器返回的提示
 */
public class VolleyBean {
	private boolean success;
	private Object object;
	private String message;

	public VolleyBean(boolean success, Object object, String message) {
		this.success = success;
		this.object = object;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getObject() {
		return object;
	}

	public String getMessage() {
		return message;
	}
}
