/*
 * Fetches a response body as text and hands it to optional success and error listeners.
 */
package com.calradex.volley.toolbox;

import com.android.volley.toolbox.HttpHeaderParser;
import com.calradex.volley.NetworkResponse;
import com.calradex.volley.Request;
import com.calradex.volley.Response;
import com.calradex.volley.VolleyError;

import java.io.UnsupportedEncodingException;

/**
 * A request for retrieving the response body as a String.
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;
    private final Response.ErrorListener mErrorListener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url);
        mListener = listener;
        mErrorListener = errorListener;
    }

    /**
     * This constructor is the same as the first one with Method.GET.
     */
    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected void deliverResponse(String response) {
        // A null listener makes a successful response be dropped silently; deliverError does the
        // same with a null error listener.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the Content-Type header through Volley's parser, which uses a
            // default when none is named.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // A charset name the platform does not support falls back to the platform default
            // charset.
            parsed = new String(response.data);
        }
        // The cache entry is built from the same response's headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
