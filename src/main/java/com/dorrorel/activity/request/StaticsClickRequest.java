/*
 * Sends a click-statistics request and parses the reply into a StaticsClickModel.
 * parseNetworkResponse decodes the body with getJson, runs analyse, and returns the model with no
 * cache entry, or a VolleyError for encoding or org.json failures.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.dorrorel.activity.model.StaticsClickModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class StaticsClickRequest extends BaseRequest<StaticsClickModel> {


    /**
     * The url-only form uses the base class's default HTTP method. The other form sets it.
     */
    public StaticsClickRequest(String url, RequestCallBack<StaticsClickModel> callBack) {
        super(url, callBack);
    }

    public StaticsClickRequest(int method, String url, RequestCallBack<StaticsClickModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected StaticsClickModel analyse(String json) throws JSONException, JsonParseException {
        return new StaticsClickModel().analyse(json);
    }

    @Override
    protected Response<StaticsClickModel> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = getJson(response);
            StaticsClickModel model = analyse(json);
            return Response.success(model, null);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

}
