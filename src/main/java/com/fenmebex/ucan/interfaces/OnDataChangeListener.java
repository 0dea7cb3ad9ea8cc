package com.fenmebex.ucan.interfaces;

import android.content.Intent;

/**
 * Implemented by an Activity; key says which update the intent carries.
 */
public interface OnDataChangeListener {
    /**
     * Activity回调该方法更新UI
     * @param key 键值
     * @param intent 数据
     */
    void onChange(String key, Intent intent);
}
