/*
 * Carries a failure kind as one of six byte constants, an optional HTTP status code and the cause.
 * Instances come only from the static factories because the constructor is private. getInfoText
 * picks the user-facing text from the kind and code, and makeToast shows that text.
 */
package com.jaldanex.exceptions;

import android.content.Context;
import android.widget.Toast;

/**
 * A failure grouped by kind (no network, http, server, auth, json, run), with the text shown for it.
 */
public class AppException extends Exception {

    /**
     * The type values run from 1 to 6; getInfoText has a case for each, and TYPE_RUN falls into
     * its default branch.
     */
    public static final byte TYPE_NO_NET = 1;
    public static final byte TYPE_HTTP = 2;
    public static final byte TYPE_SERVER = 3;
    public static final byte TYPE_AUTH = 4;
    public static final byte TYPE_JSON = 5;
    public static final byte TYPE_RUN = 6;

    private final byte mType;
    /**
     * Zero means no status code; only http(int) sets any other value.
     */
    private final int mCode;

    private AppException(byte type, int code, Exception cause) {
        super(cause);
        mType = type;
        mCode = code;
    }

    public static AppException noNet(Exception e) {
        return new AppException(TYPE_NO_NET, 0, e);
    }

    public static AppException http(Exception e) {
        return new AppException(TYPE_HTTP, 0, e);
    }

    /**
     * No cause is stored, so getCause() returns null for this one.
     */
    public static AppException http(int code) {
        return new AppException(TYPE_HTTP, code, null);
    }

    public static AppException server(Exception e) {
        return new AppException(TYPE_SERVER, 0, e);
    }

    public static AppException auth(Exception e) {
        return new AppException(TYPE_AUTH, 0, e);
    }

    public static AppException json(Exception e) {
        return new AppException(TYPE_JSON, 0, e);
    }

    public static AppException run(Exception e) {
        return new AppException(TYPE_RUN, 0, e);
    }

    /**
     * The text for this failure; an http failure with a status code names the code.
     */
    public String getInfoText() {
        switch (mType) {
            case TYPE_NO_NET:
                return "网络连接失败，请检查网络设置";
            case TYPE_HTTP:
                // For example, http(404) gives the text with code 404 appended, while http(e) or
                // http(0) gives the generic retry text.
                return mCode != 0 ? "网络异常，错误码：" + mCode : "网络异常，请稍后重试";
            case TYPE_SERVER:
                return "服务器异常，请稍后重试";
            case TYPE_AUTH:
                return "授权失败";
            case TYPE_JSON:
                return "数据解析异常";
            default:
                return "程序运行异常";
        }
    }

    public void makeToast(Context context) {
        // A null context is skipped silently, with no toast.
        if (context != null) {
            Toast.makeText(context, getInfoText(), Toast.LENGTH_SHORT).show();
        }
    }
}
