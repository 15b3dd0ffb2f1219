/*
 * Fetches a CarBrandSetModel with cache delivery switched off in the constructor, so errors go
 * straight to the error listener. The body is read by getJson and parsed by
 * CarBrandSetModel.analyse inside its own parseNetworkResponse.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.CarBrandSetModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class CarBrandRequest extends BaseCacheRequest<CarBrandSetModel> {

    public CarBrandRequest(String url, RequestCallBack<CarBrandSetModel> callBack) {
        super(url, callBack);
        setShouldDeliverCache(false);
    }

    @Override
    protected CarBrandSetModel analyse(String jsonStr) throws JSONException {
        return new CarBrandSetModel().analyse(jsonStr);
    }

    @Override
    protected Response<CarBrandSetModel> parseNetworkResponse(NetworkResponse response) {
        VolleyError error;
        try {
            String json = getJson(response);
            CarBrandSetModel asyncModel = analyse(json);
            // A null cache entry keeps this reply out of Volley's cache.
            return Response.success(asyncModel, null);
        }
        catch (JSONException e) {
            e.printStackTrace();
            error = new VolleyError(e);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            error = new VolleyError(e);
        }
        return Response.error(error);
    }
}
