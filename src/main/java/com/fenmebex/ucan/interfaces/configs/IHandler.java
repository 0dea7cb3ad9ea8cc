/*
 * Status codes for Message.what; ReqSSl's request methods set only FAIL or SUCCESS.
 */
package com.fenmebex.ucan.interfaces.configs;

/**
 * Handler配置接口
 */
public interface IHandler {
    /**
     * 获取数据失败
     */
    public static final int FAIL = -1;
    public static final int ERROR = -2;
    /**
     * 获取数据成功
     */
    public static final int SUCCESS = 0;
}
