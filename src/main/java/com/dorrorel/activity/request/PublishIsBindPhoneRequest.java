/*
 * Asks whether a user has a bound phone and parses the reply. parseNetworkResponse decodes the
 * body with getJson, parses it through analyse into a new JudgeBindPhoneModel, and returns it with
 * no cache entry, or returns a VolleyError on failure.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.JudgeBindPhoneModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PublishIsBindPhoneRequest  extends BaseRequest<JudgeBindPhoneModel> {

    /**
     * This parameter name is not used inside the class; callers add it with the base class's
     * parameter methods.
     */
    public static String KEY_UID = "uid";
    public PublishIsBindPhoneRequest(int method, String url,
                                     RequestCallBack<JudgeBindPhoneModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected JudgeBindPhoneModel analyse(String json) throws JSONException {
        return new JudgeBindPhoneModel().analyse(json);
    }

    @Override
    protected Response<JudgeBindPhoneModel> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = getJson(response);
            JudgeBindPhoneModel model = analyse(json);
            return Response.success(model, null);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

}
