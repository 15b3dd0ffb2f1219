/*
 * Sends a registration-related request and parses the reply into a RegisterModel. The body goes
 * through getJson and then analyse, and the result is delivered with no cache entry. A decode or
 * JSON failure becomes a VolleyError instead of a result.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.RegisterModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class RegisterRequest extends BaseRequest<RegisterModel> {

    /**
     * These parameter names are not read inside this class. Callers pass them with values when
     * they add parameters through the base request.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_ENCRYPTED_TELEPHONE = "encryptedTelephone";
    public static final String KEY_UNAME = "uname";
    public static final String KEY_PINCODE = "pincode";
    public static final String KEY_PWD = "pwd";

    /**
     * These are plain string values for callers to send. This class never compares or sends them
     * itself.
     */
    public static final String VALUE_TYPE_VERIFY = "verify";
    public static final String VALUE_TYPE_REG = "reg";

    /**
     * The caller must pick the HTTP method, because there is no url-only constructor.
     */
    public RegisterRequest(int method, String url,
                           RequestCallBack<RegisterModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected RegisterModel analyse(String json) throws JSONException {
        return new RegisterModel().analyse(json);
    }

    @Override
    protected Response<RegisterModel> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = getJson(response);
            RegisterModel model = analyse(json);
            return Response.success(model, null);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

}
