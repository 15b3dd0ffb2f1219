/*
 * Searches posts and parses the reply into a SearchPostModel. The body is decoded by getJson and
 * parsed inline inside parseNetworkResponse, and the model reaches Volley with no cache entry. An
 * unsupported encoding or malformed JSON yields a VolleyError in place of a result.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.SearchPostModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class SearchPostRequest extends BaseRequest<SearchPostModel> {



    /**
     * Two constructors: the url-only one defers the HTTP method to the base class, and the other
     * takes it explicitly.
     */
    public SearchPostRequest(String url, RequestCallBack<SearchPostModel> callBack){
        super(url, callBack);
    }
    
    public SearchPostRequest(int method, String url, RequestCallBack<SearchPostModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected SearchPostModel analyse(String json) throws JSONException {
        // Kept for the base class contract, but parseNetworkResponse here does not call it.
        return new SearchPostModel().analyse(json);
    }

    @Override
    protected Response<SearchPostModel> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = getJson(response);
            // The model is built directly, so a change to analyse does not affect delivered
            // results.
            SearchPostModel model = new SearchPostModel().analyse(json);
            return Response.success(model, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            // The cause is kept inside the VolleyError so the error callback can tell a parse
            // failure from a network one.
            return Response.error(new VolleyError(e));
        }
    }

}
