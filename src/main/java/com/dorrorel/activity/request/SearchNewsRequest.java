/*
 * Searches news and parses the reply into a SearchNewsModel. parseNetworkResponse decodes the body
 * with getJson, builds the model itself instead of calling analyse, and returns it with no cache
 * entry. Encoding or JSON errors come back to the caller as a VolleyError wrapping the cause.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.SearchNewsModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class SearchNewsRequest extends BaseRequest<SearchNewsModel>{


    /**
     * With only a url, the HTTP method is whatever the base class uses by default.
     */
    public SearchNewsRequest(String url, RequestCallBack<SearchNewsModel> callBack){
        super(url, callBack);
    }
    
    public SearchNewsRequest(int method, String url, RequestCallBack<SearchNewsModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected SearchNewsModel analyse(String json) throws JSONException {
        // This method is not reached from parseNetworkResponse in this class, which parses inline.
        return new SearchNewsModel().analyse(json);
    }

    @Override
    protected Response<SearchNewsModel> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = getJson(response);
            // Inline parsing bypasses analyse, so an override of analyse in a subclass has no
            // effect here.
            SearchNewsModel model = new SearchNewsModel().analyse(json);
            return Response.success(model, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            // Other runtime exceptions thrown during parsing are not caught by this method.
            return Response.error(new VolleyError(e));
        }
    }

}
