/*
 * Fetches new-car market data into a NewCarMarketModel, parsing in its own parseNetworkResponse
 * and handing Volley the result without a cache entry.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.NewCarMarketModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class CarMarketRequest extends BaseCacheRequest<NewCarMarketModel> {

    public CarMarketRequest(String url, RequestCallBack<NewCarMarketModel> callBack) {
        super(url, callBack);
        // Only this constructor turns cache delivery off; the one that takes a method keeps the
        // default, so its errors go through BaseRequest's deliverError.
        setShouldDeliverCache(false);
    }

    public CarMarketRequest(int method, String url, RequestCallBack<NewCarMarketModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected NewCarMarketModel analyse(String jsonStr) throws JSONException {
        return new NewCarMarketModel().analyse(jsonStr);
    }

    @Override
    protected Response<NewCarMarketModel> parseNetworkResponse(NetworkResponse response) {
        VolleyError error;
        try {
            String json = getJson(response);
            NewCarMarketModel asyncModel = analyse(json);
            // A null cache entry means Volley does not store this reply.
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
