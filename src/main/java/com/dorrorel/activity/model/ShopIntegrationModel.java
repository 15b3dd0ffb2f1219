/*
 * Parses a response holding a status code, a message and a mall URL, and exposes them through
 * getters.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：跳转积分商城
 */
public class ShopIntegrationModel extends BaseModel<ShopIntegrationModel> {
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_MALL_URL = "mallUrl";


    private String msg;
    private int status;
    private String mallUrl;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    @Override
    public ShopIntegrationModel analyse(Object obj) throws JSONException {
        // Null input returns null. When a key is absent, status falls back to -1 and the message
        // and URL fall back to empty strings.
        if (null == obj)
            return null;
        JSONObject jsonObject = build(obj);
        status = jsonObject.optInt(KEY_STATUS, -1);
        msg = jsonObject.optString(KEY_MESSAGE, "");
        mallUrl = jsonObject.optString(KEY_MALL_URL, "");
        return this;
    }
}
