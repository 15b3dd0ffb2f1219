/*
 * Carries the result of a registration call as parsed by Gson: account fields such as uid, uname,
 * CookieId and telephone, plus an error code that narrows the success check inherited from Entity.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 注册实体
 */
public class RegisterEntity extends Entity {

    /**
     * errorCode 错误码<br/>
     * 错误码值为 0 或 1 为成功<br/>
     */
    @SerializedName("errorCode")
    private int errorCode;
    /** errorMsg */
    @SerializedName("errorMsg")
    private String errorMsg;
    /** uid */
    @SerializedName("uid")
    private String uid;
    /** uname */
    @SerializedName("uname")
    private String uname;
    @SerializedName("icon")
    private String icon;
    /** bbs_auth表达式 */
    @SerializedName("bbs_auth")
    private String bbs_auth;
    /** Cookie值 */
    @SerializedName("CookieId")
    private String CookieId;
    /** 手机号码 */
    @SerializedName("telephone")
    private String telephone;

    /** 注册时间 */
    @SerializedName("registerTime")
    private int registerTime;

    /**
     * Success needs both the base check and an errorCode of 0 or 1. Because errorCode is an int
     * that defaults to 0, a reply without that key passes this part, while errorCode 2 fails it.
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess() && (errorCode == 1 || errorCode == 0);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getIcon() {
        return icon;
    }

    public String getBbs_auth() {
        return bbs_auth;
    }

    public String getCookieId() {
        return CookieId;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getRegisterTime() {
        return registerTime;
    }

}
