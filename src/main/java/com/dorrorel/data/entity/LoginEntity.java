/*
 * Carries the login response: the account fields Gson maps from JSON, plus loginStatus, which
 * loginSuccess compares against SUCCESS. Several flags arrive as ints and are exposed both raw and
 * as booleans that are true only for 1. The telephone getter returns a numeric value as stored and
 * sends anything else through AESUtils for decryption. isPhone, isEmail, lastSignDay and isAgent
 * carry no SerializedName annotation and have their own setters.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.basic.utils.PhoneUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginEntity extends Response {
    /**
     * Only SUCCESS makes loginSuccess return true; the 200x codes are other values that
     * loginStatus may hold.
     */
    public static final int SUCCESS = 1;
    public static final int TELEPHONE_ABSENT = 2001;
    public static final int SUSPICIOUS = 2002;
    public static final int UNAME_NO_EXIST = 2003;
    public static final int PASSWORD_ERROR = 2004;
    public static final int TELEPHONE_CODE_ERROR = 2005;
    public static final int LOGIN_5 = 2006;

    /**
     * Defaults to "" rather than null, so getUid returns a string before any JSON is applied, and
     * getUidLong turns that default into 0.
     */
    @SerializedName("uid")
    String uid = "";

    @SerializedName("uname")
    String uname;

    @SerializedName("hideVideo")
    boolean hideVideo;

    @SerializedName("icon")
    String icon;

    @SerializedName("CookieId")
    String cookie;

    @SerializedName("bbs_auth")
    String auth;

    @SerializedName("telephone")
    private String telephone;

    @SerializedName("isNew")
    int isNew;

    @SerializedName("is_vip")
    int isVip;

    @SerializedName("is_insider")
    int isInsider;

    @SerializedName("loginStatus")
    int loginStatus;

    @SerializedName("loginMsg")
    String loginMsg;

    @SerializedName("lastlogin")
    long lastLogin;

    @SerializedName("registerTime")
    int registerTime;

    //自媒体等级
    @SerializedName("mediaLevel")
    int selfmediaLevel;

    boolean isPhone;

    boolean isEmail;

    int lastSignDay;

    @SerializedName("isJump")
    int isJump;

    private boolean isAgent = false;

    public int getIsJump() {
        return isJump;
    }

    /**
     * Despite its name, this is the setter for isAgent; getIsAgent reads the value back.
     */
    public void isAgent(boolean isAgent) {
        this.isAgent = isAgent;
    }

    public boolean getIsAgent() {
        return isAgent;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    /**
     * True only for 1; getInsiderStatus returns the raw int when other codes matter.
     */
    public boolean getIsInsider() {
        return isInsider == 1;
    }

    public int getInsiderStatus() {
        return isInsider;
    }

    public void setIsInsider(int isInsider) {
        this.isInsider = isInsider;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setLoginMsg(String loginMsg) {
        this.loginMsg = loginMsg;
    }

    public boolean loginSuccess() {
        return loginStatus == SUCCESS;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginMsg() {
        return loginMsg;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Parses uid as a decimal long. Any failure is swallowed and 0 is returned, so 0 also means
     * "unparseable". Failures include the default "", null, "abc" or a number beyond
     * Long.MAX_VALUE.
     */
    public long getUidLong() {
        try {
            return Long.parseLong(uid);
        } catch (Exception ignored) {

        }
        return 0l;
    }

    /**
     * True only when the raw flag equals 1. For example, 2 gives false here, while getVipStatus
     * still returns 2.
     */
    public boolean getIsVip() {
        return isVip == 1;
    }

    public int getVipStatus() {
        return isVip;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(int registerTime) {
        this.registerTime = registerTime;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean getHideVideo() {
        return hideVideo;
    }

    public void setHideVideo(boolean hideVideo) {
        this.hideVideo = hideVideo;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * Decides on every call. A value that PhoneUtil.isNumeric accepts is returned unchanged;
     * anything else is passed to AESUtils.decryptBase64AES2String and that result is returned.
     */
    public String getTelephone() {
        if (PhoneUtil.isNumeric(telephone)) {
            return telephone;
        } else {
            return AESUtils.decryptBase64AES2String(telephone);
        }
    }

    /**
     * Stores the value unchanged, whether plain or encrypted; getTelephone resolves it when it is
     * read.
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getIsNew() {
        return isNew;
    }

    /**
     * True only for 1, while getIsNew returns the raw int.
     */
    public boolean isNew() {
        return 1 == isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public boolean isPhone() {
        return isPhone;
    }

    public void setPhone(boolean phone) {
        isPhone = phone;
    }

    public boolean isEmail() {
        return isEmail;
    }

    public void setEmail(boolean email) {
        isEmail = email;
    }

    public int getLastSignDay() {
        return lastSignDay;
    }

    public void setLastSignDay(int lastSignDay) {
        this.lastSignDay = lastSignDay;
    }

    //获取自媒体作者等级
    public int getSelfMediaLevel() {
        return selfmediaLevel;
    }

    //设置自媒体作者等级
    public void setSelfMediaLevel(int selfmediaLevel) {
        this.selfmediaLevel = selfmediaLevel;
    }

    /**
     * A source-retention annotation with no members, so it is dropped at compile time and has no
     * runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatus {

    }
}
