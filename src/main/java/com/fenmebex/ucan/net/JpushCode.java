package com.fenmebex.ucan.net;

/**
 * A reply that carries no result field: ReqSSl hands it to the caller as it came.
 */
public class JpushCode {
	private String code;

	public String getCode() {
		return code;
	}
}
