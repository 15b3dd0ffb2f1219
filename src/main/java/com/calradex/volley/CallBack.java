package com.calradex.volley;

/**
 * Network result callback: the parsed result or the error.
 */
public interface CallBack<T> extends Response.Listener<T>, Response.ErrorListener {

    /**
     * Drops both the result and the error, for requests whose outcome nobody reads.
     */
    class EmptyCallBack<T> implements CallBack<T> {

        @Override
        public void onResponse(T response) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
}
