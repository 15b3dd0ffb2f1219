/*
 * Base exception of this library's errors, carrying an optional NetworkResponse and the network
 * time. from() maps an error of the served Volley onto the matching subclass here, so callers see
 * only this library's types.
 */
package com.calradex.volley;

/**
 * Base of every error the request library hands to an error callback.
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;
    /**
     * Zero unless set by from(), which copies it from the served error.
     */
    private long networkTimeMs;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    /**
     * Turns an error of the served Volley into the matching error of this library.
     */
    static VolleyError from(com.android.volley.VolleyError error) {
        if (error == null) {
            return new VolleyError();
        }
        NetworkResponse response = error.networkResponse == null ? null : new NetworkResponse(error.networkResponse);
        VolleyError result;
        // Order matters: the served NoConnectionError is a subclass of the served NetworkError, so
        // it must be tested first or it would become a plain NetworkError.
        if (error instanceof com.android.volley.AuthFailureError) {
            result = new AuthFailureError(response);
        } else if (error instanceof com.android.volley.TimeoutError) {
            // The served timeout's response and cause are dropped, because this TimeoutError has
            // only a no-argument constructor.
            result = new TimeoutError();
        } else if (error instanceof com.android.volley.NoConnectionError) {
            // No-connection, parse and network errors keep the cause but not the response, while
            // auth and server errors keep the response.
            result = new NoConnectionError(error.getCause());
        } else if (error instanceof com.android.volley.ServerError) {
            result = new ServerError(response);
        } else if (error instanceof com.android.volley.ParseError) {
            result = new ParseError(error.getCause());
        } else if (error instanceof com.android.volley.NetworkError) {
            result = new NetworkError(error.getCause());
        } else if (error.getCause() != null) {
            result = new VolleyError(error.getMessage(), error.getCause());
        } else {
            result = new VolleyError(error.getMessage());
        }
        result.setNetworkTimeMs(error.getNetworkTimeMs());
        return result;
    }
}
