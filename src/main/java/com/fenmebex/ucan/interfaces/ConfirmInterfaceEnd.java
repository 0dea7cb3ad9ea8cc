package com.fenmebex.ucan.interfaces;

/**
 * 确定选择
 *
 */
public interface ConfirmInterfaceEnd {
    /**
     * 确定选择
     */
    void confirmSeleted(String result);
}
