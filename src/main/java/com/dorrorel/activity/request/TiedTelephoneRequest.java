/*
 * Binds a telephone number to a user and parses the reply into a TiedTelephoneModel. The body is
 * decoded by getJson, parsed through analyse, and returned with no cache entry. Decode or JSON
 * errors are wrapped in a VolleyError.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.TiedTelephoneModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class TiedTelephoneRequest extends BaseRequest<TiedTelephoneModel> {

    /**
     * These parameter names are not used inside the class; callers add them with values through
     * the base request. The two telephone keys let the plain and the encrypted number be sent side
     * by side.
     */
    public static String KEY_UID = "uid";
    public static String KEY_TELEPHONE = "telephone";
    public static String KEY_ENCRYTYPEDTELEPHONE = "encryptedTelephone";
    public static String KEY_VERIFYCODE = "verifyCode";

    /**
     * Only the explicit-method constructor exists, so callers always state the HTTP method.
     */
    public TiedTelephoneRequest(int method, String url,
                                RequestCallBack<TiedTelephoneModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected TiedTelephoneModel analyse(String json) throws JSONException {
        return new TiedTelephoneModel().analyse(json);
    }

    @Override
    protected Response<TiedTelephoneModel> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = getJson(response);
            TiedTelephoneModel model = analyse(json);
            // The null cache entry keeps Volley from storing this reply.
            return Response.success(model, null);
        } catch (UnsupportedEncodingException | JSONException e) {
            // One handler covers both checked failures, and the cause is kept inside the
            // VolleyError.
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

}
