/*
 * Fetches search advertisements. The reply bytes are decoded by getJson and parsed straight into a
 * new SearchAdModel, then returned with no cache entry, or as a VolleyError if decoding or parsing
 * fails.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.SearchAdModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class SearchAdRequest extends BaseRequest<SearchAdModel>{

    
    /**
     * The url-only form leaves the HTTP method to the base class. The second form sets it
     * explicitly.
     */
    public SearchAdRequest(String url, RequestCallBack<SearchAdModel> callBack){
        super(url, callBack);
    }
    
    public SearchAdRequest(int method, String url, RequestCallBack<SearchAdModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected SearchAdModel analyse(String json) throws JSONException {
        // parseNetworkResponse below does not call this method, so a subclass that overrides
        // analyse does not change how replies are parsed.
        return new SearchAdModel().analyse(json);
    }

    @Override
    protected Response<SearchAdModel> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = getJson(response);
            // The model is built here directly, duplicating analyse. Any change to parsing must be
            // made in both places.
            SearchAdModel model = new SearchAdModel().analyse(json);
            return Response.success(model, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            // Parse errors are wrapped so the callback receives the cause, not a partly filled
            // model.
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

}
