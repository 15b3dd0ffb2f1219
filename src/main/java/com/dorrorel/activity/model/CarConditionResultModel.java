/*
 * Parses a filter-result response envelope: a status code, a message and a "data" object. The data
 * object is handed to a new CarConditionGetCarModel, which fills the series counts and list.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (筛选结果)
 */
public class CarConditionResultModel extends BaseModel<CarConditionResultModel> {

    private static final String KEY_MSG = "msg";
    private static final String KEY_DATA = "data";
    private static final String KEY_STATUS = "status";

    private int status;
    private String msg;
    private CarConditionGetCarModel data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CarConditionGetCarModel getData() {
        return data;
    }

    public void setData(CarConditionGetCarModel data) {
        this.data = data;
    }

    @Override
    public CarConditionResultModel analyse(Object object) throws JSONException {
        if (object == null) {
            return null;
        }
        String dataString = String.valueOf(object);
        JSONObject json = NBSJSONObjectInstrumentation.init(dataString);
        // The defaults of -1 and "" mark a missing status or message, so callers can tell a status
        // that was never sent from a real 0.
        status = json.optInt(KEY_STATUS, -1);
        msg = json.optString(KEY_MSG,"");
        JSONObject seriesResult = json.optJSONObject(KEY_DATA);
        // When "data" is missing or is not an object, the data field keeps its earlier value,
        // which is null on a fresh instance.
        if (seriesResult != null) {
            data = new CarConditionGetCarModel();
            // The JSONObject is passed straight on; CarConditionGetCarModel.analyse turns it back
            // into text and parses it again.
            data.analyse(seriesResult);
        }
        return this;
    }
}
