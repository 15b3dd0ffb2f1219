/*
 * Parses a sign-in result into a status code, the rice added and the current rice total, and
 * derives a success flag from the status.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到结果
 */

public class SignInResultModel extends SimpleModel {
    // 未登录
    public static final int SIGN_IN_NOT_LOGIN = 0;
    // 签到成功
    public static final int SUCCESS = 1;
    // 已签到
    public static final int ALREADY_SIGNED_IN = 2;
    // 签到失败
    public static final int SIGN_IN_FAILED = 3;
    // 积分不够
    public static final int CREDIT_NOT_ENOUGH = 3;
    // 其他原因导致失败
    public static final int FAILED_OTHER = 4;

    private static final String KEY_STATUS = "status";
    private static final String KEY_RICE = "rice";
    private static final String KEY_CURRENT_PRICE = "currentRice";

    // 状态
    private int status;
    // 增加积分
    private int rice;
    // 当前积分
    private int currentPrice;
    // 签到是否成功，包括签到成功 or 已签到
    private boolean success;

    public int getStatus() {
        return status;
    }

    public int getRice() {
        return rice;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public SignInResultModel analyse(Object obj) throws JSONException {
        // status, rice and currentRice default to 0 when missing, so an absent status reads as
        // SIGN_IN_NOT_LOGIN rather than as success.
        JSONObject jsonObject = build(obj);
        status = jsonObject.optInt(KEY_STATUS);
        rice = jsonObject.optInt(KEY_RICE);
        currentPrice = jsonObject.optInt(KEY_CURRENT_PRICE);
        // success covers both a fresh sign-in (1) and an earlier one (2); codes 0, 3 and 4 leave
        // it false.
        success = status == SUCCESS || status == ALREADY_SIGNED_IN;
        return this;
    }


}
