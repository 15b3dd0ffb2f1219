/*
 * Requests shop integration data and parses it into a ShopIntegrationModel. The body is decoded by
 * getJson and parsed through analyse, then delivered with no cache entry. A decode or JSON failure
 * becomes a VolleyError carrying the original exception.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.ShopIntegrationModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class ShopIntegrationRequest extends BaseRequest<ShopIntegrationModel> {

    /**
     * This form sets the HTTP method explicitly. The next one leaves the method to the base class
     * default.
     */
    public ShopIntegrationRequest(int method, String url,
                                  RequestCallBack<ShopIntegrationModel> callBack){
        super(method, url, callBack);
    }
    public ShopIntegrationRequest(String url,
                                  RequestCallBack<ShopIntegrationModel> callBack) {
        super(url, callBack);
    }

    @Override
    protected ShopIntegrationModel analyse(String json) throws JSONException {
        return new ShopIntegrationModel().analyse(json);
    }

    @Override
    protected Response<ShopIntegrationModel> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = getJson(response);
            // Unlike the search requests, parsing goes through analyse, so a subclass override of
            // analyse takes effect.
            ShopIntegrationModel model = analyse(json);
            return Response.success(model, null);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

}
