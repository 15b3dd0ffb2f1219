/*
 * Holds a third-party login reply that Gson fills from the JSON keys named in each
 * @SerializedName. Absent keys leave fields at Java defaults, 0 or null. Several int flags are
 * exposed as booleans that are true only for exactly 1, so 0, 2 or a missing key all read as
 * false. For insider and vip, a separate getter also returns the raw int so other values stay
 * visible.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下拉刷新未登录，第三方账号登录判断是否登录成功时的实体
 */

public class ThirdLoginEntity extends Entity {

    @SerializedName("uid")
    private String uid;
    @SerializedName("icon")
    private String icon;
    @SerializedName("CookieId")
    private String CookieId;
    @SerializedName("bbs_auth")
    private String bbs_auth;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("uname")
    private String uname;
    @SerializedName("registerTime")
    private int registerTime;
    /**
     * Declared long while registerTime is an int, so a lastlogin number beyond the int range still
     * parses.
     */
    @SerializedName("lastlogin")
    long lastLogin;
    @SerializedName("isBound")
    private int isBound;
    @SerializedName("isNew")
    private int isNew;
    @SerializedName("is_insider")
    int isInsider;
    @SerializedName("is_vip")
    int isVip;
    @SerializedName("isJump")
    int isJump;
    @SerializedName("loginStatus")
    private int loginStatus;
    @SerializedName("loginMsg")
    private String loginMsg;

    /**
     * Returns the raw isJump int with no boolean mapping, unlike isNew and isBound.
     */
    public int getIsJump() {
        return isJump;
    }

    /**
     * True only when the isNew key was exactly 1; for example 2 or an absent key gives false.
     */
    public boolean isNew() {
        return isNew == 1;
    }

    public boolean isBound() {
        return isBound == 1;
    }

    public String getUid() {
        return uid;
    }

    public String getIcon() {
        return icon;
    }

    public String getCookieId() {
        return CookieId;
    }

    public String getBbs_auth() {
        return bbs_auth;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUname() {
        return uname;
    }

    public int getRegisterTime() {
        return registerTime;
    }


    /**
     * Boolean view of is_insider; getInsiderStatus below returns the same field unconverted.
     */
    public boolean getIsInsider() {
        return isInsider ==1;
    }

    public int getInsiderStatus() {
        return isInsider;
    }

    public void setIsInsider(int isInsider) {
        this.isInsider = isInsider;
    }

    public boolean getIsVip() {
        return isVip == 1;
    }

    public int getVipStatus() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }


    public long getLastLogin() {
        return lastLogin;
    }


    public int getLoginStatus() {
        return loginStatus;
    }


    public String getLoginMsg() {
        return loginMsg;
    }

    /**
     * SOURCE retention discards the annotation after compilation, so its members act only as
     * compile-time int constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QQLoginStatus {
        int SUCCESS = 1;
        int BIND_PHONE = 2001;
        int ABNORMAL = 2002;
        int VERIFY_INVALID = 2005;
        int FAILURE = 2006;
    }
}
