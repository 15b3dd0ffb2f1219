/*
 * Sends a vote request and parses the reply. The body is decoded by getJson, handed to analyse,
 * which fills a new PostVoteModel, and wrapped as a successful Volley response or turned into an
 * error.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostVoteModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PostVoteRequest extends BaseRequest<BaseModel>{


    /**
     * There is no default-method constructor, so the caller must always name the HTTP method, for
     * example a Volley Request.Method value.
     */
    public PostVoteRequest(int method,String url, RequestCallBack<BaseModel> callBack) {
        super(method,url, callBack);
    }

    @Override
    protected BaseModel analyse(String json) throws JSONException {
        // The declared result is only BaseModel, so callers that need PostVoteModel fields must
        // cast it.
        return new PostVoteModel().analyse(json);
    }

    @Override
    protected Response<BaseModel> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = getJson(response);
            BaseModel model = analyse(json);
            // The null cache entry leaves Volley nothing to cache for this reply.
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
