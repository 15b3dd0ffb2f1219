/*
 * Parses a sign-in result, either a make-up sign-in or today's, into a status, the rice gained and
 * the current rice total. toString prints all three.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：签到：补签或今天签到
 */
public class SignGainModel extends BaseModel<SignGainModel> {
    public static final String KEY_STATUS = "status";
    public static final String KEY_RICE = "rice";
    public static final String KEY_CURRENT_RICE = "currentRice";


    private int status;
    private int rice;
    private int currentRice;


    public int getStatus() {
        return status;
    }

    public int getRice() {
        return rice;
    }

    public int getCurrentRice() {
        return currentRice;
    }


    @Override
    public SignGainModel analyse(Object obj) throws JSONException {
        // Null input returns null. Otherwise obj's string form is parsed through the
        // instrumentation wrapper, so a String or any object that prints as JSON text works.
        if (null == obj)
            return null;
        String jsonString = String.valueOf(obj);
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
        // Each of the three values is -1 when its key is missing, which keeps an absent value
        // apart from a real zero.
        status = jsonObject.optInt(KEY_STATUS, -1);
        rice = jsonObject.optInt(KEY_RICE, -1);
        currentRice = jsonObject.optInt(KEY_CURRENT_RICE, -1);
        return this;
    }

    @Override
    public String toString() {
        return "SignGainModel{" +
                "status=" + status +
                ", rice='" + rice + '\'' +
                ", currentRice='" + currentRice + '\'' +
                '}';
    }
}
