/*
 * Holds the account data returned after login (uid, name, icon, cookie, auth token and phone),
 * mapped by Gson through the SerializedName keys. parse is the entry point: it turns a JSON string
 * into a model or returns null. isRookie compares the status field inherited from the base model
 * with the ROOKIE code 2.
 */
package com.dorrorel.activity.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.utils.TextUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginModel extends BaseGsonModel {

    private static final int ROOKIE = 2;

    @SerializedName(value = "uid")
    String uid;

    @SerializedName(value = "uname")
    String uname;

    @SerializedName(value = "icon")
    String icon;

    /**
     * The JSON key "CookieId" lands in the cookie field.
     */
    @SerializedName(value = "CookieId")
    String cookie;

    /**
     * The JSON key "bbs_auth" lands in the auth field.
     */
    @SerializedName(value = "bbs_auth")
    String auth;

    @SerializedName(value = "telephone")
    String telephone;

    public boolean isRookie() {
        // True only when the inherited status equals 2.
        return status == ROOKIE;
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

    public String getCookie() {
        return cookie;
    }

    public String getAuth() {
        return auth;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatus {
    }

    public static LoginModel parse(String json) {
        LoginModel loginModel = null;

        // Text that TextUtil.isEmpty reports as empty returns null without calling Gson.
        if (TextUtil.isEmpty(json))
            return null;

        // Any exception during parsing is swallowed, so malformed JSON also gives null; callers
        // must check for null either way.
        try {
            Gson gson = new Gson();
            loginModel = gson.fromJson(json, LoginModel.class);
        } catch (Exception e) {
            //ignored
        }
        return loginModel;
    }

}
