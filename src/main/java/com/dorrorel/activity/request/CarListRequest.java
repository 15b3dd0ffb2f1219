/*
 * Fetches a CarListModel, passing the series id as pSeriesId, and keeps BaseCacheRequest's default
 * cache delivery.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.CarListModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class CarListRequest extends BaseCacheRequest<CarListModel> {

    public CarListRequest(String url, RequestCallBack<CarListModel> callBack) {
        super(url, callBack);
    }

    @Override
    protected CarListModel analyse(String jsonStr) throws JSONException {
        return new CarListModel().analyse(jsonStr);
    }

    public static final String ARG_SERIES_ID = "pSeriesId";
}
