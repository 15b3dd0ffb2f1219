/*
 * Fetches a CarParameterModel, parsing the body with CarParameterModel.analyse and leaving
 * response handling and caching to BaseRequest.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.CarParameterModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class CarParameterRequest extends BaseRequest<CarParameterModel> {

    public CarParameterRequest(String url, RequestCallBack<CarParameterModel> callBack) {
        super(url, callBack);
    }

    /**
     * Same as the URL-only constructor but with an explicit HTTP method.
     */
    public CarParameterRequest(int method, String url, RequestCallBack<CarParameterModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected CarParameterModel analyse(String jsonStr) throws JSONException {
        return new CarParameterModel().analyse(jsonStr);
    }
}
