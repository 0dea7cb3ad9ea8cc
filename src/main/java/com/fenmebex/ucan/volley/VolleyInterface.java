/*
 * Callback through which VolleyReqManage hands each request's VolleyBean back to its caller.
 */
package com.fenmebex.ucan.volley;

/**
 * 网络请求结果回调，在主线程中调用
 */
public interface VolleyInterface {
	void gainData(VolleyBean bean);
}
