/*
 * Reads the number of series that match a filter from a JSON response, and names
 * XcarNetResultRequestWithSign as the request class used to fetch it.
 */
package com.dorrorel.activity.model;

import com.jaldanex.volleybox.NetResultRequest;
import com.dorrorel.activity.model.base.BaseJSONObjectResult;
import com.dorrorel.activity.request.XcarNetResultRequestWithSign;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (筛选结果的车系数量)
 */
public class CarConditionResultCountModel extends BaseJSONObjectResult {

    /**
     * Despite the constant's name, the key read here is "seriesNum".
     */
    private static final String KEY_CAR_NUM = "seriesNum";
    private int seriesNum;

    public int getSeriesNum() {
        return seriesNum;
    }

    @Override
    public BaseJSONObjectResult analysis(JSONObject json) throws JSONException {
        // Gives 0 when the key is missing or not numeric.
        seriesNum = json.optInt(KEY_CAR_NUM);
        return this;
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return XcarNetResultRequestWithSign.class;
    }
}
