// Stand-in for the Weibo SDK's Status model (com.sina.weibo.sdk, not served): a posted Weibo from open API JSON.
package com.sina.weibo.sdk.wcl.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Status {
    /** The post of the JSON text, or null when it is empty or not a JSON object. */
    public static Status parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            new JSONObject(json);
            return new Status();
        } catch (JSONException e) {
            return null;
        }
    }
}
