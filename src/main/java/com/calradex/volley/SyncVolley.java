/*
 * Runs requests synchronously on the caller's thread through one shared network, which init must
 * build first; executeRequest performs the request and then parses the raw network response.
 */
package com.calradex.volley;

import com.calradex.volley.custom.OkHttp3Stack;
import com.calradex.volley.toolbox.BasicNetwork;

/**
 * Synchronize request library.
 */
public class SyncVolley {
    private static BasicNetwork mNetwork;

    public static void init(OkHttp3Stack stack) {
        mNetwork = new BasicNetwork(stack);
    }

    public static <T> Response<T> executeRequest(Request<T> request) throws VolleyError {
        return executeRequest(8000, request);
    }

    public static <T> Response<T> executeRequest(int timeout, Request<T> request) throws VolleyError {
        // No retries and a zero backoff multiplier, so a single timeout of the given milliseconds
        // ends the request; the one-argument overload passes 8000.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0.0F));
        return request.parseNetworkResponse(mNetwork.performRequest(request));
    }
}
