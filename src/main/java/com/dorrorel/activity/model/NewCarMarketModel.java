/*
 * Parses a new-car market reply: a status code, a message and a "seriesList" array whose elements
 * are each handed to a fresh CarMarketModel. analyse fills the receiver and returns it, or returns
 * null for a null argument.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新车行情的实体
 */
public class NewCarMarketModel extends BaseModel<NewCarMarketModel> {

    public static final String KEY_SERIES_LIST = "seriesList";
    public static final String KEY_MSG = "msg";
    public static final String KEY_STATUS = "status";

    /**
     * 状态码
     */
    private int status;

    /**
     * 状态信息
     */
    private String msg;

    /**
     * 新车行情列表数据
     */
    private List<CarMarketModel> seriesList;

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

    public List<CarMarketModel> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<CarMarketModel> seriesList) {
        this.seriesList = seriesList;
    }

    @Override
    public NewCarMarketModel analyse(Object context) throws JSONException {
        NewCarMarketModel newCarMarketModel = null;

        if (context != null) {
            newCarMarketModel = this;
            JSONObject object = NBSJSONObjectInstrumentation.init(String.valueOf(context));
            // A missing status reads as -1 and a missing message as an empty string.
            status = object.optInt(KEY_STATUS, -1);
            msg = object.optString(KEY_MSG, "");

            JSONArray seriesArray = object.optJSONArray(KEY_SERIES_LIST);
            // A missing or non-array "seriesList" gives a length of 0.
            int length = seriesArray == null ? 0 : seriesArray.length();
            // seriesList is assigned only when at least one element exists. An empty array
            // therefore leaves it null, or still holding a list from an earlier call on the same
            // instance.
            if (length > 0) {
                seriesList = new ArrayList<CarMarketModel>();
                for (int i = 0; i < length; i++) {
                    // optJSONObject gives null for a non-object element, and that null is passed
                    // on to CarMarketModel.analyse.
                    seriesList.add(new CarMarketModel().analyse(seriesArray.optJSONObject(i)));
                }
            }
        }


        return newCarMarketModel;
    }
}
