/*
 * Fetches a CacheTimeModel: the body is read with getJson, parsed by CacheTimeModel.analyse, and
 * either the model or a VolleyError is handed back to Volley.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.CacheTimeModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class CacheTimeRequest extends BaseRequest<CacheTimeModel> {

    public CacheTimeRequest(String url, RequestCallBack<CacheTimeModel> callBack) {
        super(url, callBack);
    }

    public CacheTimeRequest(int method, String url, RequestCallBack<CacheTimeModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected CacheTimeModel analyse(String jsonStr) throws JSONException {
        return new CacheTimeModel().analyse(jsonStr);
    }

    @Override
    protected Response<CacheTimeModel> parseNetworkResponse(NetworkResponse response) {
        VolleyError error;
        try {
            String json = getJson(response);
            CacheTimeModel asyncModel = analyse(json);
            // A null cache entry means Volley does not store this reply in its cache, whatever
            // shouldCache says.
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
