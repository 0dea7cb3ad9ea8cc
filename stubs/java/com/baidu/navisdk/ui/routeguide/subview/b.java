package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Stand-in for the Baidu navigation SDK: the listener the host gives a route-guide subview.
 */
public interface b {
}
