/*
 * Builds a report request whose reply body becomes a model. parseNetworkResponse decodes the bytes
 * with getJson, passes the text to analyse, which parses it with a new PostReportModel, and wraps
 * the result for Volley.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostReportModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PostReportSendRequest extends BaseRequest<BaseModel>{

    /**
     * Nothing in this class reads this constant; callers supply it when they build the request.
     */
    public static final String VALUE_REPORT = "report";//举报

    /**
     * Only the url form exists, so the HTTP method is the one the base class picks for this
     * constructor.
     */
    public PostReportSendRequest(String url,
                              RequestCallBack<BaseModel> callBack) {
        super(url, callBack);
    }

    @Override
    protected BaseModel analyse(String json) throws JSONException {
        return new PostReportModel().analyse(json);
    }

    @Override
    protected Response<BaseModel> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = getJson(response);
            BaseModel model = analyse(json);
            // The null cache entry gives Volley nothing to store, so each reply is used only once.
            return Response.success(model, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Decode and parse failures both reach the callback's error path as a VolleyError
            // wrapping the cause; other exceptions are not caught here.
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }
}
