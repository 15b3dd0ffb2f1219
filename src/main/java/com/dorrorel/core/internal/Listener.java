/*
 * Result callbacks of the sign-in or phone-binding flow. onCancel does nothing by default, and
 * getContext defaults to the application context from XcarKt.
 */
package com.dorrorel.core.internal;

import android.content.Context;

import com.dorrorel.configuration.XcarKt;

/**
 * 登录/绑定手机号流程的结果回调
 */
public interface Listener {

    void onSuccess(boolean value);

    void onFailure(String message);

    /**
     * 账号存在风险，需要验证手机号
     */
    void onSuspicion(String telephone);

    /**
     * 账号未绑定手机号
     */
    void onTelephoneAbsent(String userName, String password);

    /**
     * 用户取消了流程
     */
    default void onCancel(boolean value) {
    }

    /**
     * 取错误提示文字用的 Context
     */
    default Context getContext() {
        return XcarKt.sGetApplicationContext();
    }
}
