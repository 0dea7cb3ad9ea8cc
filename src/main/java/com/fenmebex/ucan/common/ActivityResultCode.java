/*
 * Holds result codes that activities share; only distribution success is defined.
 */
package com.fenmebex.ucan.common;

public class ActivityResultCode {

    // 工单分发后成功的resultcode
    public static final int DISTR_RESULT_OK=0X0001;
}
