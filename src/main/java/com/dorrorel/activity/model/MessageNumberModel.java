/*
 * Reads a single message count, "msgNum", on top of the fields that SimpleModel parses.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageNumberModel extends SimpleModel {

    private static final String KEY_NUMBER = "msgNum";
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public MessageNumberModel analyse(Object data) throws JSONException {
        if (data == null) {
            return null;
        } else {
            // The superclass parses its shared fields first; build(data) then supplies the JSON
            // object, and a missing "msgNum" reads as 0.
            super.analyse(data);
            final JSONObject jo = build(data);
            number = jo.optInt(KEY_NUMBER);
        }
        return this;
    }
}
