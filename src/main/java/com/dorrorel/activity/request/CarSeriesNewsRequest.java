/*
 * Fetches a page of series articles filtered by a type code and flags the parsed set as market
 * content when the type is TYPE_MARKET. Volley caching is on but cache delivery to the callback is
 * off.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorrorel.activity.model.CarSeriesNewsSetModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class CarSeriesNewsRequest extends BaseCacheRequest<CarSeriesNewsSetModel> {

    public CarSeriesNewsRequest(String url, RequestCallBack<CarSeriesNewsSetModel> callBack) {
        super(url, callBack);
        setShouldCache(true);
        setShouldDeliverCache(false);//客户端不使用缓存
    }

    @Override
    protected CarSeriesNewsSetModel analyse(String jsonStr) throws JSONException {
        // The type param must be set as a String: with "5" the comparison is true and the model is
        // flagged as market. An absent type makes equalsIgnoreCase throw NullPointerException.
        String type = (String) getRawParams().get(ARG_TYPE);
        boolean isMarket = type.equalsIgnoreCase(String.valueOf(TYPE_MARKET));
        CarSeriesNewsSetModel model = new CarSeriesNewsSetModel().analyse(jsonStr);
        model.setMarket(isMarket);
        return model;
    }

    @Override
    protected Response<CarSeriesNewsSetModel> parseNetworkResponse(NetworkResponse response) {
         // Only delegates to the superclass; analyse supplies the type-specific step.
         return super.parseNetworkResponse(response);
    }

    @Override
    public RequestCallBack getCallBack() {
        return (RequestCallBack) super.getCallBack();
    }

    public static final String ARG_SERIES_ID = "seriesId";
    public static final String ARG_TYPE = "type";
    public static final String ARG_OFFSET = "offset";
    public static final String ARG_LIMIT = "limit";

    public static final int TYPE_ALL = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_EVALUATE = 3;
    public static final int TYPE_GUIDE = 4;
    public static final int TYPE_MARKET = 5;
}
