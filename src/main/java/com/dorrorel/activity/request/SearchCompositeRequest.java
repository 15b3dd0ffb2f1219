/*
 * Runs a combined search and parses the reply into a SearchCompositeModel. The bytes are decoded
 * by getJson and parsed inline in parseNetworkResponse, not through analyse, then handed to Volley
 * with no cache entry. Decode and JSON failures become a VolleyError.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.SearchCompositeModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class SearchCompositeRequest extends BaseRequest<SearchCompositeModel> {



    /**
     * The callback is a raw RequestCallBack, so the compiler accepts a callback of any type. A
     * mismatch with SearchCompositeModel shows up only when the result is delivered.
     */
    public SearchCompositeRequest(String url, RequestCallBack callBack){
        super(url, callBack);
    }
    
    public SearchCompositeRequest(int method, String url, RequestCallBack callBack) {
        super(method, url, callBack);
    }

    @Override
    protected SearchCompositeModel analyse(String json) throws JSONException {
        // Nothing in this class calls this; parseNetworkResponse constructs its own model.
        return new SearchCompositeModel().analyse(json);
    }

    @Override
    protected Response<SearchCompositeModel> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = getJson(response);
            // The body is parsed directly into a new model. Parsing changes must be kept in step
            // with analyse above.
            SearchCompositeModel model = new SearchCompositeModel().analyse(json);
            // The null cache entry means this reply is not stored by Volley.
            return Response.success(model, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

}
