/*
 * Fetches launch data into a LaunchInfo, with one constructor for the base's default method and
 * one for an explicit method; decode and parse errors come back as Volley error responses.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.LaunchInfo;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class LaunchRequest extends BaseRequest<LaunchInfo> {

    public LaunchRequest(String url, RequestCallBack<LaunchInfo> requestCallBack) {
        super(url, requestCallBack);
    }

    public LaunchRequest(int method, String url, RequestCallBack<LaunchInfo> requestCallBack) {
        super(method, url, requestCallBack);
    }

    @Override
    protected Response<LaunchInfo> parseNetworkResponse(NetworkResponse response) {
        Response<LaunchInfo> result;
        try {
            String json = getJson(response);
            // Builds the LaunchInfo directly instead of calling analyse, so changing analyse in a
            // subclass does not change what this method returns.
            LaunchInfo data = new LaunchInfo().analyse(json);
            result = Response.success(data, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        }
        return result;
    }

    @Override
    protected LaunchInfo analyse(String json) throws JSONException {
        // Parses the same way parseNetworkResponse does; the two must be changed together.
        return new LaunchInfo().analyse(json);
    }
}
