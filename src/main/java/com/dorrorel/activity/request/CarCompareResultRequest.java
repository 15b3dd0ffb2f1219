/*
 * Fetches the series comparison model through GsonRequest and hands parsing to
 * CarCompareResultAnalyst.
 */
package com.dorrorel.activity.request;

import com.google.gson.JsonParseException;
import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.request.analyst.CarCompareResultAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.CallBack;

import org.json.JSONException;

/**
 * 车系对比部分
 * */
public class CarCompareResultRequest extends GsonRequest<CarCompareDisplayModel> {

    public CarCompareResultRequest(String url, CallBack<CarCompareDisplayModel> callBack) {
        super(url, callBack);
        // Both constructors set the same three flags: no cache delivery to the callback, Volley
        // caching on and signing on, so requests behave alike whichever constructor is used.
        setShouldDeliverCache(false);
        setShouldCache(true);
        setShouldSign(true);
    }

    public CarCompareResultRequest(int method, String url, CallBack<CarCompareDisplayModel> callBack) {
        super(method, url, callBack);
        setShouldDeliverCache(false);
        setShouldCache(true);
        setShouldSign(true);
    }

    @Override
    protected CarCompareDisplayModel analyse(String jsonStr) throws JSONException, JsonParseException {
        // The analyst gets null as its first argument; only the JSON string carries data here.
        return new CarCompareResultAnalyst().analyse(null, jsonStr);
    }
}
