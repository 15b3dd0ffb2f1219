/*
 * Fetches series details into a CarSeriesInfoModel that the callback receives as BaseModel, with
 * cache delivery off so errors go straight to the error listener.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarSeriesInfoModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class CarSeriesInfoRequest extends BaseCacheRequest<BaseModel> {

    public CarSeriesInfoRequest(String url, RequestCallBack<BaseModel> callBack) {
        super(url, callBack);
        setShouldDeliverCache(false);
    }

    @Override
    protected CarSeriesInfoModel analyse(String jsonStr) throws JSONException {
        return new CarSeriesInfoModel().analyse(jsonStr);
    }

    public static final String ARG_PARENT_SERIES_ID = "pSeriesId";
    public static final String ARG_UID = "uid";
}
