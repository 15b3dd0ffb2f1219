/*
 * Queries cars by filter conditions and parses the reply into a CarConditionResultModel. Paging,
 * filter and sort values travel as request parameters named by the KEY constants, and Volley
 * caching is switched off for these queries.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.CarConditionResultModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class CarConditionGetCarRequest extends BaseRequest<CarConditionResultModel> {

    /**
     * Only a constructor with an explicit HTTP method exists, so the caller always picks one, for
     * example Request.Method.GET or POST.
     */
    public CarConditionGetCarRequest(int method, String url, RequestCallBack<CarConditionResultModel> callBack) {
        super(method, url, callBack);
        setShouldCache(false);
    }

    @Override
    protected CarConditionResultModel analyse(String jsonStr) throws JSONException {
        return new CarConditionResultModel().analyse(jsonStr);
    }

    @Override
    protected Response<CarConditionResultModel> parseNetworkResponse(NetworkResponse response) {
        VolleyError error;
        try {
            String json = getJson(response);
            CarConditionResultModel asyncModel = analyse(json);
            // A null cache entry keeps the reply out of Volley's cache, on top of
            // setShouldCache(false).
            return Response.success(asyncModel, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            error = new VolleyError(e);
        } catch (JSONException e) {
            e.printStackTrace();
            error = new VolleyError(e);
        }
        return Response.error(error);
    }

    /**
     * Parameter names for paging, the filters and the sort order; KEY_SEAT goes on the wire as
     * chair.
     */
    public final static String KEY_LIMIT = "limit";
    public final static String KEY_OFFSET = "offset";
    public final static String KEY_LEVEL = "level";
    public final static String KEY_PRICE = "price";
    public final static String KEY_SEAT = "chair";
    public final static String KEY_NATION = "nation";
    public final static String KEY_FRAME = "frame";
    public final static String KEY_TRANSMISSION = "transmission";
    public final static String KEY_DISPLACEMENT = "displacement";
    public final static String KEY_DRIVE = "drive";
    public final static String KEY_ENERGY = "energy";
    public final static String KEY_CONFIG = "config";
    public final static String KEY_SORTTYPE = "sortType";
}
