package com.fenmebex.ucan.db.bean;

/**
 * 服务器返回的公共部分：result 为 "0" 表示成功，err_str 为提示信息
 */
public class BaseResult {
	private String result;
	private String err_str;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getErr_str() {
		return err_str;
	}

	public void setErr_str(String err_str) {
		this.err_str = err_str;
	}
}
