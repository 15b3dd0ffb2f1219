/*
 * Subclass of the served Volley's NetworkResponse, so the responses that reach this library's
 * parsers and errors have its own type.
 */
package com.calradex.volley;

import com.android.volley.Header;

import java.util.List;
import java.util.Map;

/**
 * Data and headers returned from the network, as read by the served Volley.
 */
public class NetworkResponse extends com.android.volley.NetworkResponse {

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs,
                           List<Header> allHeaders) {
        super(statusCode, data, notModified, networkTimeMs, allHeaders);
    }

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        super(data, headers);
    }

    /**
     * Copies the status, body, not-modified flag, time and header list of a served response;
     * performOn, the request adapter and VolleyError.from all convert through here.
     */
    NetworkResponse(com.android.volley.NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs,
                response.allHeaders);
    }
}
