package com.fenmebex.ucan.interfaces;

/**
 * 确定选择
 *
 */
public interface ConfirmInterface {
    /**
     * 确定选择
     */
    void confirmSeleted();
}
