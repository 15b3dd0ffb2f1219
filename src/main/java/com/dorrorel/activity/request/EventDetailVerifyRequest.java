/*
 * Sends a request with the method the caller picks and parses its body into a fresh
 * EventDetailVerifyModel; a decode or parse failure becomes a Volley error response through a
 * single multi-catch.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.EventDetailVerifyModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class EventDetailVerifyRequest extends BaseRequest<EventDetailVerifyModel> {

    /**
     * Key strings for this request's parameters; KEY_TELEPHONE and KEY_ENCRYPTED_TELEPHONE are
     * separate keys, and nothing in this class reads any of them.
     */
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_ENCRYPTED_TELEPHONE = "encryptedTelephone";
    public static final String KEY_TYPE = "type";

    public EventDetailVerifyRequest(int method, String url, RequestCallBack<EventDetailVerifyModel> requestCallBack) {
        super(method, url, requestCallBack);
    }

    @Override
    protected EventDetailVerifyModel analyse(String json) throws JSONException{
        return new EventDetailVerifyModel().analyse(json);
    }

    @Override
    protected Response<EventDetailVerifyModel> parseNetworkResponse(NetworkResponse response) {
        Response<EventDetailVerifyModel> result;
        try {
            String json = getJson(response);
            EventDetailVerifyModel data = analyse(json);
            // With a null cache entry, Volley writes nothing to its cache for this response.
            result = Response.success(data, null);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        }
        return result;
    }
}
