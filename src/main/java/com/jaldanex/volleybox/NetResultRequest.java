/*
 * A Volley request that hands its response body and headers to a NetResultFactory for parsing. One
 * constructor sends a prebuilt string body as form-urlencoded UTF-8; the other sends a params map
 * that Volley encodes itself. Exactly one of the two fields is set. parseNetworkResponse turns
 * factory exceptions and results that fail checkResultLegitimacy into errors, marks good results
 * NET and stores their cache entry already expired. deliverResponse then hands the result to the
 * listener.
 */
package com.jaldanex.volleybox;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jaldanex.net.NetResult;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request whose answer the {@link NetResultFactory} turns into a {@link NetResult}. The body
 * is either a ready string or a params map.
 */
public class NetResultRequest extends Request<NetResult> {

    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Used only for the string body; the map path keeps Volley's own content type.
     */
    private static final String PROTOCOL_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=" + PROTOCOL_CHARSET;

    private final NetResultFactory mResultFactory;
    private final Response.Listener<NetResult> mListener;
    private final String mRequestBody;
    private final Map<String, String> mParams;

    public NetResultRequest(int method, String url, String strRequest, NetResultFactory resultFactory,
                            Response.Listener<NetResult> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mResultFactory = resultFactory;
        mListener = listener;
        mRequestBody = strRequest;
        mParams = null;
    }

    public NetResultRequest(int method, String url, Map<String, String> params, NetResultFactory resultFactory,
                            Response.Listener<NetResult> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mResultFactory = resultFactory;
        mListener = listener;
        mRequestBody = null;
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }

    @Override
    public String getBodyContentType() {
        return mRequestBody != null ? PROTOCOL_CONTENT_TYPE : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mRequestBody == null) {
            return super.getBody();
        }
        try {
            // UTF-8 is present on every Java platform, so the catch below is not reached in
            // practice.
            return mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * A factory failure, or a result that fails its own check, is delivered as an error.
     */
    @Override
    protected Response<NetResult> parseNetworkResponse(NetworkResponse response) {
        NetResult result;
        try {
            // A VolleyError from the factory keeps its own type; any other exception becomes a
            // ParseError.
            result = mResultFactory.analysisResult(response.data, response.headers);
        } catch (VolleyError e) {
            return Response.error(e);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
        // A null result is not checked and is delivered as a success with null.
        if (result != null && !result.checkResultLegitimacy()) {
            return Response.error(new ParseError(response));
        }
        if (result != null) {
            result.setResultType(NetResult.ResultType.NET);
        }
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        // Kept for cache reads only: a later network request must still reach the server.
        if (entry != null) {
            // Zeroing both makes isExpired and refreshNeeded true at any current time.
            entry.ttl = 0;
            entry.softTtl = 0;
        }
        return Response.success(result, entry);
    }

    @Override
    protected void deliverResponse(NetResult response) {
        // The listener is null for the request that buildRequest makes only to compute a cache
        // key.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
