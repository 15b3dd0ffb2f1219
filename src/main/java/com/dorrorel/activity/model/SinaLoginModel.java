/*
 * Copies uid, screen name and access token out of a key-value map returned by a third-party login.
 */
package com.dorrorel.activity.model;

import java.util.Map;

/**
 * 功能：新浪登录
 */
public class SinaLoginModel {

    private static final String KEY_UID = "uid";
    private static final String KEY_SCREEN_NAME = "screen_name";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_ACCESS_TOKEN = "access_token";


    private String token;
    private String uid;
    private String name;
    private String expires;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getExpires() {
        return expires;
    }

    public SinaLoginModel analyse(Map<String, Object> obj) {

        // uid is accepted only as an Integer or Long and stored as its decimal string; any other
        // type, a String included, leaves uid as it was.
        Object uidObject = obj.get(KEY_UID);
        if (uidObject instanceof Integer) {
            uidObject = (int) uidObject;
            uid = String.valueOf(uidObject);

        } else if (uidObject instanceof Long) {
            uidObject = (Long) uidObject;
            uid = String.valueOf(uidObject);
        }

        // screen_name and access_token are kept only when they are Strings. Otherwise the field
        // keeps its previous value, which is null on a fresh instance.
        Object screenNameObject = obj.get(KEY_SCREEN_NAME);
        if (screenNameObject instanceof String) {
            name = String.valueOf(screenNameObject);
        }

        Object tokenObject = obj.get(KEY_ACCESS_TOKEN);
        if (tokenObject instanceof String) {
            token = String.valueOf(tokenObject);
        }

        return this;
    }
}
