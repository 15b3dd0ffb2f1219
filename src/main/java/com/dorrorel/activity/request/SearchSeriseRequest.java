/*
 * Searches car series and parses the reply into a SearchSeriesModel. parseNetworkResponse decodes
 * the bytes with getJson, builds the model inline instead of calling analyse, and returns it with
 * no cache entry. Decode and JSON failures are wrapped in a VolleyError and sent to the error
 * path.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.SearchSeriesModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class SearchSeriseRequest extends BaseRequest<SearchSeriesModel> {

    /**
     * When only a url is given, the base class chooses the HTTP method.
     */
    public SearchSeriseRequest(String url,
            RequestCallBack<SearchSeriesModel> callBack) {
        super(url, callBack);
    }
    
    public SearchSeriseRequest(int method, String url, RequestCallBack<SearchSeriesModel> callBack) {
        super(method, url, callBack);
    }


    @Override
    protected SearchSeriesModel analyse(String json) throws JSONException {
        // parseNetworkResponse does not use this method, so overriding it does not change parsing
        // here.
        return new SearchSeriesModel().analyse(json);
    }

    @Override
    protected Response<SearchSeriesModel> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = getJson(response);
            // This parses a second time in the same way as analyse. Both must be updated together.
            SearchSeriesModel model = new SearchSeriesModel().analyse(json);
            return Response.success(model, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            // Only the two checked exceptions are caught, and runtime failures pass through.
            return Response.error(new VolleyError(e));
        }
    }

}
