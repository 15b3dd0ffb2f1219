/*
 * Maps a Volley error to user-facing text from string resources, with an overload that uses the
 * application context. Every branch, including the fallback for unknown types and null, returns
 * the same text_net_error string, so the result does not depend on the error type.
 */
package com.dorrorel.activity.util;

import android.content.Context;

import com.calradex.volley.AuthFailureError;
import com.calradex.volley.NetworkError;
import com.calradex.volley.NoConnectionError;
import com.calradex.volley.ParseError;
import com.calradex.volley.ServerError;
import com.calradex.volley.TimeoutError;
import com.calradex.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.configuration.XcarKt;

public class VolleyErrorUtils {
    public static String convertErrorToMessage(VolleyError error) {
        return convertErrorToMessage(XcarKt.sGetApplicationContext(), error);
    }

    public static String convertErrorToMessage(Context context, VolleyError error) {
        // instanceof is false for null, so a null error passes every check and reaches the final
        // else.
        if (error instanceof AuthFailureError) {
            return context.getString(R.string.text_net_error);
        } else if (error instanceof NoConnectionError) {
            return context.getString(R.string.text_net_error);
        } else if (error instanceof TimeoutError) {
            return context.getString(R.string.text_net_error);
        } else if (error instanceof NetworkError) {
            return context.getString(R.string.text_net_error);
        } else if (error instanceof ParseError) {
            return context.getString(R.string.text_net_error);
        } else if (error instanceof ServerError) {
            return context.getString(R.string.text_net_error);
        } else {
            return context.getString(R.string.text_net_error);
        }
    }
}
