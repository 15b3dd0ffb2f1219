/*
 * Fetches a CarSaleAgencySetModel; the ARG constants name the province, city, series and type
 * parameters.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.CarSaleAgencySetModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class CarSaleAgencyRequest extends BaseCacheRequest<CarSaleAgencySetModel> {

    public CarSaleAgencyRequest(String url, RequestCallBack<CarSaleAgencySetModel> callBack) {
        super(url, callBack);
    }

    @Override
    protected CarSaleAgencySetModel analyse(String jsonStr) throws JSONException {
        return new CarSaleAgencySetModel().analyse(jsonStr);
    }

    @Override
    public RequestCallBack getCallBack() {
        // The constructor accepts only a RequestCallBack, so narrowing the stored callback to that
        // raw type holds.
        return (RequestCallBack) super.getCallBack();
    }

    public static final String ARG_PROVINCDE_ID = "provinceId";
    public static final String ARG_CITY_ID = "cityId";
    public static final String ARG_SERIES_ID = "seriesId";
    public static final String ARG_TYPE = "type";
}
