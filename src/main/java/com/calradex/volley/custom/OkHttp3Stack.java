/*
 * Executes one Volley request synchronously over OkHttp and converts the reply back into Volley's
 * HttpResponse. It derives a per-request client from the shared one with Volley's timeout, then
 * merges the request headers with the extra headers. It maps the Volley method number to an OkHttp
 * method through setMethod, which uses createBody for methods that carry a body. The response
 * headers are copied in order, and the body stream is passed back uncopied for Volley to read.
 */
package com.calradex.volley.custom;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * HTTP stack of the served Volley that sends through the shared OkHttpClient.
 */
public class OkHttp3Stack extends BaseHttpStack {

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The retry policy supplies this value, so it can change between attempts of the same
        // request; it is applied to connect, read and write alike.
        int timeoutMs = request.getTimeoutMs();
        // newBuilder gives a client that shares the shared client's connection pool and
        // dispatcher, so only the timeouts differ per call.
        OkHttpClient client = OkHttpClientInstance.getClient().newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Copying into a new map keeps the request's own map untouched, and putAll lets an
        // additional header replace a request header with the same key.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // OkHttp's addHeader rejects null names and values, so such entries are dropped
            // instead of failing the call.
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        setMethod(builder, request);

        // execute blocks the calling thread until the headers arrive; network failures surface as
        // IOException to Volley.
        okhttp3.Response response = client.newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<>();
        for (int i = 0, size = response.headers().size(); i < size; i++) {
            responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody body = response.body();
        if (body == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // contentLength is -1 when the server sends no length, and that -1 is passed to Volley
        // unchanged.
        return new HttpResponse(response.code(), responseHeaders, (int) body.contentLength(), body.byteStream());
    }

    private static void setMethod(okhttp3.Request.Builder builder, Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            // A body makes this a POST with the request's content type; a null body makes it a
            // GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // createBody is used here even when the request has no body, so DELETE, POST, PUT
                // and PATCH always send at least an empty body.
                builder.delete(createBody(request));
                break;
            case Request.Method.POST:
                builder.post(createBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createBody(request));
                break;
            // Any other method number aborts executeRequest before a call is made.
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody createBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // MediaType.parse returns null for a content type it cannot parse, and the body is then
        // sent without a type.
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body);
    }
}
