package com.dorrorel.activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorrorel.configuration.XcarKt;

/**
 * One served Volley queue for the requests of the older screens (com.android.volley requests).
 * It is made on first use from the application context.
 */
public class RequestManager {

    private static RequestQueue mRequestQueue;

    public static synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(XcarKt.sGetApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * A null tag leaves the request's own tag in place.
     */
    public static void executeRequest(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    public static void cancelAll(Object tag) {
        if (mRequestQueue != null && tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
