/*
 * Contract for a failed request's result: it carries a delivery tag, logs failure details, shows a
 * toast, builds message text and accepts an extra AppException.
 */
package com.jaldanex.net;

import android.content.Context;

import com.jaldanex.exceptions.AppException;

public interface NetFailedResult {

    Object getRequestDeliveredTag();

    /**
     * 在产生失败结果的网络请求线程中做耗时log
     *
     * @param url
     */
    void logFailInfo(String url);

    /**
     * 显示toast提示
     *
     * @param context
     */
    void toastFailStr(Context context);


    String getInfoText(Context context);

    /**
     * 设置失败流程中可能导致的其他异常
     *
     * @param e
     */
    void setException(AppException e);
}
