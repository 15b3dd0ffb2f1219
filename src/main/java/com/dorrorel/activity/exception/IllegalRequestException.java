/*
 * Request error type that extends Volley's VolleyError, so it can travel through any Volley path
 * typed for VolleyError; each constructor passes its arguments straight to the matching superclass
 * constructor.
 */
package com.dorrorel.activity.exception;

import com.android.volley.VolleyError;

/**
 * Illegal request exception.
 */
public class IllegalRequestException extends VolleyError{

    public IllegalRequestException() {
    }

    public IllegalRequestException(String detailMessage) {
        super(detailMessage);
    }

    public IllegalRequestException(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public IllegalRequestException(Throwable cause) {
        super(cause);
    }
}
