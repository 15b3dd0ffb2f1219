package com.calradex.volley.toolbox;

import com.calradex.volley.NetworkResponse;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.OkHttp3Stack;

/**
 * Performs one request at once on the calling thread through the served Volley network.
 */
public class BasicNetwork {
    private final com.android.volley.toolbox.BasicNetwork mNetwork;

    public BasicNetwork(OkHttp3Stack stack) {
        mNetwork = new com.android.volley.toolbox.BasicNetwork(stack);
    }

    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        return request.performOn(mNetwork);
    }
}
