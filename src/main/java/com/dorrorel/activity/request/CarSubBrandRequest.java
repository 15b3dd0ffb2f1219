/*
 * Fetches the sub-brands of a brand, sent as brandId, into a CarSubBrandSetModel that the callback
 * receives as BaseModel.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarSubBrandSetModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class CarSubBrandRequest extends BaseCacheRequest<BaseModel> {

    public CarSubBrandRequest(String url, RequestCallBack<BaseModel> callBack) {
        super(url, callBack);
    }

    @Override
    protected CarSubBrandSetModel analyse(String jsonStr) throws JSONException {
        return new CarSubBrandSetModel().analyse(jsonStr);
    }
    public static final String ARG_BRAND_ID = "brandId";
}
