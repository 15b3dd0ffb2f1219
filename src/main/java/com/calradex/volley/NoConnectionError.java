package com.calradex.volley;

/**
 * Error indicating that no connection could be established.
 */
@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
    }

    public NoConnectionError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
