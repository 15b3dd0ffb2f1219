/*
 * A static wrapper around one Volley request queue and a synchronous client. init must create both
 * before requests are sent. An asynchronous request gets an optional tag, cookie and header
 * injection when it is a PrivacyRequest, and a single-attempt retry policy, and is then queued. A
 * synchronous request gets the same injection and then runs blocking, with an optional timeout.
 * Volley errors are turned into user-facing text from the application context.
 */
package com.dorrorel.core.deprecated;

import android.content.Context;

import com.calradex.volley.AuthFailureError;
import com.calradex.volley.DefaultRetryPolicy;
import com.calradex.volley.NetworkError;
import com.calradex.volley.NoConnectionError;
import com.calradex.volley.ParseError;
import com.calradex.volley.Request;
import com.calradex.volley.RequestQueue;
import com.calradex.volley.Response;
import com.calradex.volley.ServerError;
import com.calradex.volley.SyncVolley;
import com.calradex.volley.TimeoutError;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.OkHttp3Stack;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.toolbox.Volley;
import com.orhanobut.logger.Logger;
import com.dorrorel.basic.hooks.HookService;
import com.dorrorel.basic.hooks.IHook;
import com.dorrorel.basic.ui.R;
import com.dorrorel.configuration.XcarKt;

import java.util.Map;

@Deprecated
public class RequestManager {

    /**
     * 30,000 ms, the default timeout used by the two-argument executeRequest.
     */
    public static final int TIME_OUT_MILLIS = 1000 * 30;

    private static RequestQueue mRequestQueue;

    /**
     * Must run before addRequest, which uses mRequestQueue directly without the null check that
     * getRequestQueue makes.
     */
    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        SyncVolley.init(new OkHttp3Stack());
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static void addRequest(Request<?> request, Object tag) {

        // A null tag leaves the request's existing tag in place, so a later cancelAll cannot
        // target that request by a new tag.
        if (tag != null) {
            request.setTag(tag);
        }

        //自定义请求添加Cookie和Header
        if (request instanceof PrivacyRequest) {
            PrivacyRequest mRequest = (PrivacyRequest) request;
            // The cookie hook runs only when the request asks for a cookie. A NullPointerException
            // from the lookup or the hook is logged and the request is still sent without a
            // cookie. The headers hook below runs for every PrivacyRequest and is not wrapped in a
            // try. This block also appears in syncRequest, so a change must be made in both
            // places.
            if (mRequest.needCookie) {
                try {
                    IHook iHook = HookService.INSTANCE.get("hook_cookie");
                    if (iHook != null) {
                        String cookie = (String) iHook.onHook(null);
                        ((PrivacyRequest) request).header("Cookie", cookie);
                    }
                } catch (NullPointerException e) {
                    Logger.wtf(e.toString());
                }
            }
            IHook iHook = HookService.INSTANCE.get("hook_headers");
            if (iHook != null) {
                Map<String, String> headers = (Map<String, String>) iHook.onHook(null);
                mRequest.headers(headers);
            }
        }

        mRequestQueue.add(request);
    }

    public static <T> Response<T> syncRequest(Request<T> request) throws VolleyError {
        // Passing -1 makes the overload below take the branch without a timeout.
        return syncRequest(-1, request);
    }

    public static <T> Response<T> syncRequest(int timeoutMs, Request<T> request) throws VolleyError {

        //自定义请求添加Cookie和Header
        if (request instanceof PrivacyRequest) {
            PrivacyRequest mRequest = (PrivacyRequest) request;
            if (mRequest.needCookie) {
                try {
                    IHook iHook = HookService.INSTANCE.get("hook_cookie");
                    if (iHook != null) {
                        String cookie = (String) iHook.onHook(null);
                        ((PrivacyRequest) request).header("Cookie", cookie);
                    }
                } catch (NullPointerException e) {
                    Logger.wtf(e.toString());
                }
            }
            IHook iHook = HookService.INSTANCE.get("hook_headers");
            if (iHook != null) {
                Map<String, String> headers = (Map<String, String>) iHook.onHook(null);
                mRequest.headers(headers);
            }
        }

        // Only a positive timeout is passed through. Zero or a negative value uses SyncVolley's
        // default call.
        if (timeoutMs > 0) {
            return SyncVolley.executeRequest(timeoutMs, request);
        } else {
            return SyncVolley.executeRequest(request);
        }
    }

    public static void cancelAll(Object tag) {
        // Does nothing before init instead of throwing.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public static void executeRequest(Request<?> request, Object tag) {
        // DefaultRetryPolicy(timeout, 0 retries, backoff 0) gives one attempt that fails after 30
        // s, with no retry.
        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_MILLIS, 0, 0));
        addRequest(request, tag);
    }

    public static void executeRequest(Request<?> request, Object tag, int timeout) {
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0));
        addRequest(request, tag);
    }

    public static String convertErrorToMessage(VolleyError error) {
        // Uses the application context, so the message can be built without any screen context.
        return convertErrorToMessage(XcarKt.sGetApplicationContext().getApplicationContext(), error);
    }

    public static String convertErrorToMessage(Context context, VolleyError error) {
        // Every branch returns basicui_text_net_error, so a TimeoutError and a ServerError, for
        // example, give the same text. The branches only matter if the messages are changed to
        // differ.
        if (error instanceof AuthFailureError) {
            return context.getString(R.string.basicui_text_net_error);
        } else if (error instanceof NoConnectionError) {
            return context.getString(R.string.basicui_text_net_error);
        } else if (error instanceof TimeoutError) {
            return context.getString(R.string.basicui_text_net_error);
        } else if (error instanceof NetworkError) {
            return context.getString(R.string.basicui_text_net_error);
        } else if (error instanceof ParseError) {
            return context.getString(R.string.basicui_text_net_error);
        } else if (error instanceof ServerError) {
            return context.getString(R.string.basicui_text_net_error);
        } else {
            return context.getString(R.string.basicui_text_net_error);
        }
    }

}
