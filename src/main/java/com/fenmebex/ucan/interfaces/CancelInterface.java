package com.fenmebex.ucan.interfaces;

/**
 * 取消选择
 *
 */
public interface CancelInterface {
    /**
     * 取消选择
     */
    void cancelSeleted();
}
