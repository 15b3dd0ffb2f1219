/*
 * Parses the reply to a registration request into per-field state codes, a message and the session
 * values returned after sign-up. analyse parses the string form of its input as a JSON object and
 * overwrites every field in place, so an instance reflects only the latest reply.
 * REGISTER_REQUEST_STATE_SUCCESS holds 1 for comparison with status.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModel extends BaseModel<RegisterModel> {
    private int status;//请求成功的状态
    private int userNameState;//用户名
    private int passwordState;//密码
    private int phoneState;//手机
    private int verificationState;//验证码
    private String msg;//提示信息
    private String CookieId;//注册之后的CookieId
    private String icon;//图标
    private String uname;//名字
    private String uid;//CookieIdUid
    private String bbsAuth;//CookieBbsAuth

    /**
     * The keys are numeric strings: status is read from "5", and the user name, password, phone
     * and verification states from "1" to "4". Each constant is the literal key used in analyse.
     */
    public static final String KEY_STATUS = "5";
    public static final String KEY_USER_NAME_STATE = "1";
    public static final String KEY_PASSWORD_STATE = "2";
    public static final String KEY_PHONE_STATE = "3";
    public static final String KEY_VERIFICATION_STATE = "4";
    public static final String KEY_MSG = "msg";
    public static final String KEY_COOKIEID = "CookieId";
    public static final String KEY_ICON = "icon";
    public static final String KEY_UID = "uid";
    public static final String KEY_UNAME = "uname";
    public static final String KEY_BBS_AUTH = "bbs_auth";
    public static final int REGISTER_REQUEST_STATE_SUCCESS = 1;

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getUserNameState() {
        return userNameState;
    }
    public void setUserNameState(int userNameState) {
        this.userNameState = userNameState;
    }
    public int getPasswordState() {
        return passwordState;
    }
    public void setPasswordState(int passwordState) {
        this.passwordState = passwordState;
    }
    public int getPhoneState() {
        return phoneState;
    }
    public void setPhoneState(int phoneState) {
        this.phoneState = phoneState;
    }
    public int getVerificationState() {
        return verificationState;
    }
    public void setVerificationState(int verificationState) {
        this.verificationState = verificationState;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getCookieId() {
        return CookieId;
    }
    public void setCookieId(String cookieId) {
        CookieId = cookieId;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getUname() {
        return uname;
    }
    public void setUname(String uname) {
        this.uname = uname;
    }

    @Override
    public RegisterModel analyse(Object result) throws JSONException {

        // A null input gives null rather than this, so callers must check the result. Other input
        // is converted with String.valueOf, and text that is not a JSON object throws
        // JSONException.
        if (null == result)  return null;

        JSONObject obj = NBSJSONObjectInstrumentation.init(String.valueOf(result));
        // Every missing number becomes -1 and every missing string becomes empty; for example,
        // {"5":1,"msg":"ok"} gives status 1, msg "ok" and -1 for all four field states.
        status = obj.optInt(KEY_STATUS, -1);
        userNameState = obj.optInt(KEY_USER_NAME_STATE, -1);
        passwordState = obj.optInt(KEY_PASSWORD_STATE, -1);
        phoneState = obj.optInt(KEY_PHONE_STATE, -1);
        verificationState = obj.optInt(KEY_VERIFICATION_STATE, -1);
        msg = obj.optString(KEY_MSG, "");
        CookieId = obj.optString(KEY_COOKIEID, "");
        icon = obj.optString(KEY_ICON, "");
        uid = obj.optString(KEY_UID, "");
        uname = obj.optString(KEY_UNAME, "");
        bbsAuth = obj.optString(KEY_BBS_AUTH, "");

        return this;
    }

    public String getBbsAuth() {
        return bbsAuth;
    }

    public void setBbsAuth(String bbsAuth) {
        this.bbsAuth = bbsAuth;
    }

    /**
     * The output covers every field except bbsAuth.
     */
    @Override
    public String toString() {
        return "RegisterModel{" +
                "status=" + status +
                ", userNameState='" + userNameState + '\'' +
                ", passwordState=" + passwordState +
                ", phoneState='" + phoneState + '\'' +
                ", verificationState=" + verificationState +
                ", msg='" + msg + '\'' +
                ", CookieId=" + CookieId +
                ", icon='" + icon + '\'' +
                ", uid=" + uid +
                ", uname='" + uname + '\'' +
                '}';
    }
}
