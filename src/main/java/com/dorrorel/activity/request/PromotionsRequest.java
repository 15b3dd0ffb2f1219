/*
 * Fetches promotion lists. Callers chain the with* helpers to add series, dealer and paging
 * values, and the request is then sent through the base class. The reply is decoded by getJson,
 * parsed by analyse into a new PromotionsModel, and delivered with no cache entry. Encoding or
 * JSON failures become a VolleyError instead.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.PromotionsModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PromotionsRequest extends BaseRequest<PromotionsModel> {

    /**
     * These are parameter names, not values. Each one is written only through its matching with*
     * helper below.
     */
    public final static String KEY_SERIES_ID = "pSeriesId";
    public final static String KEY_OFFSET = "offset";
    public final static String KEY_LIMIT = "limit";
    public final static String KEY_DEALER_ID = "dealerId";


    public PromotionsRequest(String url,
                             RequestCallBack<PromotionsModel> callBack) {
        super(url, callBack);
    }

    /**
     * This form lets the caller choose the HTTP method. The url-only form leaves that choice to
     * the base class.
     */
    public PromotionsRequest(int method, String url,
                             RequestCallBack<PromotionsModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected PromotionsModel analyse(String json) throws JSONException {
        return new PromotionsModel().analyse(json);
    }

    @Override
    protected Response<PromotionsModel> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = getJson(response);
            PromotionsModel model = analyse(json);
            // The null cache entry means Volley stores nothing for this reply.
            return Response.success(model, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

    /**
     * Each helper stores one value under its key and casts the result back to this type so calls
     * chain, e.g. withSeriesId("12").withOffset("0").withLimit("20"). The cast works only if
     * withParam returns the same request.
     */
    public PromotionsRequest withSeriesId(String seriesid) {
        return (PromotionsRequest) withParam(KEY_SERIES_ID, seriesid);
    }
    
    /**
     * Paging values are strings, so the caller converts numbers before passing them.
     */
    public PromotionsRequest withOffset(String offset) {
        return (PromotionsRequest) withParam(KEY_OFFSET, offset);
    }
    
    public PromotionsRequest withLimit(String limit) {
        return (PromotionsRequest) withParam(KEY_LIMIT, limit);
    }
    
    public PromotionsRequest withDealerId(String dealerId) {
        return (PromotionsRequest) withParam(KEY_DEALER_ID, dealerId);
    }


}
