// Stand-in for the Weibo SDK's ErrorInfo model (com.sina.weibo.sdk, not served): an open API error from its
// JSON text ({"error": ..., "error_code": ...}).
package com.sina.weibo.sdk.wcl.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    public String error;
    public String error_code;

    /** The error of the JSON text, or null when it is empty or not a JSON object. */
    public static ErrorInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ErrorInfo info = new ErrorInfo();
            info.error = object.optString("error");
            info.error_code = object.optString("error_code");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code;
    }
}
