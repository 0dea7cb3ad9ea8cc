/*
 * Declares the JPush message permission name as a compile-time string constant.
 */
package com.fenmebex.ucan;

public final class Manifest {
    public final static class permission {
        public final static String JPUSH_MESSAGE = "com.fenmebex.ucan.permission.JPUSH_MESSAGE";
    }
}
