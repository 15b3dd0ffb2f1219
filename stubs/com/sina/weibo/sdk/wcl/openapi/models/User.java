// Stand-in for the Weibo SDK's User model (com.sina.weibo.sdk, not served): a Weibo user from open API JSON.
package com.sina.weibo.sdk.wcl.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String screen_name;

    /** The user of the JSON text, or null when it is empty or not a JSON object. */
    public static User parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            User user = new User();
            user.screen_name = new JSONObject(json).optString("screen_name");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
