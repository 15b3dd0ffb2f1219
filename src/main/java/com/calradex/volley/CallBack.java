package com.calradex.volley;

/**
 * Network result callback: the parsed result or the error.
 */
public interface CallBack<T> extends Response.Listener<T>, Response.ErrorListener {
}
