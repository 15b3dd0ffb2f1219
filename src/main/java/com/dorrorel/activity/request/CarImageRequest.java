/*
 * Fetches a page of images into a CarImageSetModel. The with methods add the type, id, version and
 * optional colour parameters so they can be chained; Volley caching is on while cache delivery to
 * the callback is off.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.CarImageSetModel;
import com.dorrorel.activity.model.ColorModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class CarImageRequest extends BaseCacheRequest<CarImageSetModel> {

    public CarImageRequest(String url, RequestCallBack<CarImageSetModel> callBack) {
        super(url, callBack);
        setShouldCache(true);
        setShouldDeliverCache(false);
    }

    @Override
    protected CarImageSetModel analyse(String jsonStr) throws JSONException {
        return new CarImageSetModel().analyse(jsonStr);
    }

    public static final String TYPE_SERIES = "1";
    public static final String TYPE_CAR = "2";

    public static final String ARG_TYPE = "type";
    public static final String ARG_ID = "id";
    public static final String ARG_OFFSET = "offset";
    public static final String ARG_LIMIT = "limit";
    public static final String ARG_CITY_ID = "cityId";
    public static final String ARG_IMAGE_ID = "imageType";
    public static final int LIMIT = 60;

    public CarImageRequest withType(String type) {
        // Casts withParam's result back to CarImageRequest so a chain can keep calling these
        // setters.
        return (CarImageRequest) withParam(ARG_TYPE, type);
    }

    public CarImageRequest withId(String id) {
        return (CarImageRequest) withParam(ARG_ID, id);
    }

    @Override
    public BaseRequest<CarImageSetModel> withVersion() {
        // Sends MyApplication.versionName as the version parameter.
        return withParam("version", MyApplication.versionName);
    }

    public BaseRequest<CarImageSetModel> withColor(ColorModel color) {
        // Adds colorId only for a real colour; a null colour or the default instance leaves the
        // request without it, and this is returned either way.
        if (color != null && !color.isDefaultInstance()) {
            //有效颜色
            withParam("colorId", String.valueOf(color.getColorId()));
        }

        return this;
    }

    @Override
    public RequestCallBack getCallBack() {
        // The constructor accepts only a RequestCallBack, so the cast to that raw type holds.
        return (RequestCallBack) super.getCallBack();
    }
}
