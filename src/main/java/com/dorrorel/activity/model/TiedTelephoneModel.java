/*
 * Parses the reply to a telephone binding from its string form, keeping only status and msg.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to binding a telephone number: status 1 means bound, otherwise msg says why not.
 */
public class TiedTelephoneModel extends BaseModel<TiedTelephoneModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";

    private int status;

    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public TiedTelephoneModel analyse(Object obj) throws JSONException {
        if (null == obj) {
            return null;
        }
        // Any object is turned to text first, so both a String and a JSONObject work. An empty
        // string skips parsing and leaves status at 0 and msg null, not the -1 and "" used for
        // missing keys.
        String str = String.valueOf(obj);
        if (!TextUtils.isEmpty(str)) {
            JSONObject object = NBSJSONObjectInstrumentation.init(str);
            // -1 marks a missing status and stays distinct from 1, which means bound.
            status = object.optInt(KEY_STATUS, -1);
            msg = object.optString(KEY_MSG, "");
        }
        return this;
    }
}
