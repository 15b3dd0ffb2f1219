/*
 * Holds back a successful response until at least a set time has passed since startDelay, by
 * sleeping inside parseNetworkResponse, which Volley runs on a network worker thread. Callers set
 * the minimum first and then call startDelay; a failed parse returns at once.
 */
package com.dorrorel.activity.request;

import android.os.SystemClock;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.utils.ReleaseManager;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class DelayRequest<T> extends GsonRequest<T> {

    private final DelayHelper mDelayHelper = new DelayHelper();
    private final String TAG = DelayRequest.class.getSimpleName();

    public DelayRequest(int method, String url, RequestCallBack<T> requestCallBack) {
        super(method, url, requestCallBack);
    }

    public DelayRequest(String url, RequestCallBack<T> requestCallBack) {
        super(url, requestCallBack);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            String json = getJson(response);
            T data = analyse(json);
            result = Response.success(data, null);
            // Runs only after a successful parse, so error responses are never held back.
            mDelayHelper.delay();
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        }
        return result;
    }

    public void setMinMillis(long minMillis) {
        // Clearing also resets the start time, so startDelay must be called after this, not
        // before.
        mDelayHelper.clear();
        mDelayHelper.setMinMillis(minMillis);
    }

    public void startDelay() {
        mDelayHelper.start();
    }

    public void clearDelay() {
        mDelayHelper.clear();
    }

    private class DelayHelper {
        private long start = -1;
        private long minMillis = -1;

        public void start() {
            start = System.currentTimeMillis();
        }

        void setMinMillis(long minMillis) {
            this.minMillis = minMillis;
        }

        /**
         * Example: minMillis 800, started at t, parse ends at t+300: interval 300, diff 500, sleep
         * 500 ms; ending at t+1000 gives diff -200, so no sleep. If start was never set, interval
         * is about the whole clock value and the sleep is 0.
         */
        public void delay() {
            if(minMillis != -1) {
                long current = System.currentTimeMillis();
                long interval = current - start;
                long diff = minMillis - interval;
                long sleep = diff > 0 ? diff : 0;
                if(ReleaseManager.DEBUG) {
                    Log.d(TAG, "加载完成,需要延时:" + sleep);
                }
                // SystemClock.sleep ignores interrupts, so the worker thread stays blocked for the
                // full time.
                SystemClock.sleep(sleep);
                if(ReleaseManager.DEBUG) {
                    Log.d(TAG, "延时完成");
                }
            }
        }

        public void clear() {
            start = -1;
            minMillis = -1;
        }
    }
}
