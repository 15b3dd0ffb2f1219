package com.calradex.volley;

/**
 * Logging switch of the request library; DEBUG comes from the served Volley's log tag.
 */
public class VolleyLog extends com.android.volley.VolleyLog {
}
