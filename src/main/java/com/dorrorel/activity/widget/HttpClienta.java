/*
 * Holds one OkHttpClient, built once with a 10-second connect timeout, and sends requests
 * asynchronously through it. startCall enqueues a request and sorts the outcome into three
 * listener callbacks. onFailed covers transport errors or an unreadable body, onError covers a
 * non-2xx status with its body, and onSucceed covers a 2xx body. The returned Call can be passed
 * to stopCall to cancel it.
 */
package com.dorrorel.activity.widget;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClienta {

    private static String TAG = "HttpClient";
    private OkHttpClient mHttpClient;
    private static boolean DEBUG = true;
    // 单例模式的实例
    private static HttpClienta msInstance = new HttpClienta();
    public static HttpClienta getInstance() {
        return msInstance;
    }

    private HttpClienta() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS);
        mHttpClient = NBSOkHttp3Instrumentation.builderInit(builder);
    }

    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }

    public interface CallListener{
        void onFailed(Call call, String errMessage);

        void onError(Call call,int code,String errMessage);

        void onSucceed(Call call, String result);
    }

    public static Call startCall(Request request, final CallListener listener) {
        if (DEBUG) {
            Log.d(TAG, request.toString());
        }

        Call call = getInstance().getHttpClient().newCall(request);

        // enqueue returns at once; both callbacks run on an OkHttp worker thread, so listener
        // methods do not run on the caller's thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(getClass().getName(), "onFailure: " + e.getMessage() + " Class: " + e.getClass().getName());

                if (listener != null) {
                    // Timeouts are checked first and get their own message; other socket errors
                    // and every remaining IOException map to two fixed texts.
                    if (e instanceof SocketTimeoutException) {
                        listener.onFailed(call, "Timeout");
                    } else if (e instanceof SocketException) {
                        listener.onFailed(call, "Socket Exception");
                    } else {
                        listener.onFailed(call, "Connect Failed");
                    }

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseJson;
                try {
                    // The body can be read only once; string() reads it fully and closes it.
                    responseJson = response.body().string();
                } catch (IOException e) {
                    // A body read failure is reported the same way as a connection failure, and
                    // the return keeps the code below from using an unassigned string.
                    onFailure(call, e);
                    return;
                }

                if (DEBUG) {
                    Log.d(getClass().getName(), "onResponse Code: " + response.code() + "\nResult: "
                            + responseJson);
                }

                if (listener != null) {
                    // isSuccessful is true for codes 200 to 299; anything else, such as 404, goes
                    // to onError with the code and raw body.
                    if (response.isSuccessful()) {
                        listener.onSucceed(call, responseJson);
                    } else {
                        listener.onError(call,response.code(),responseJson);
                    }

                }

            }

        });

        return call;
    }

    public static void stopCall(Call call) {
        // Null is ignored, so callers can pass a Call reference that was never set.
        if (call != null) {
            call.cancel();
        }
    }


}
