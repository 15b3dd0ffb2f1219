/*
 * Turns a Volley response body into T with Gson, and hands the parsing itself to an Analyst set on
 * the request. For each parse, analyse builds a new GsonBuilder. When the analyst also implements
 * GsonDeserializer, it registers that analyst's adapter and deserializer maps before the analyst
 * receives the built Gson. A flag picks how errors are delivered, and the with* overrides keep the
 * builder chain typed as GsonRequest.
 */
package com.dorrorel.activity.request.gson;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.dorrorel.activity.model.inter.GsonDeserializer;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.analyst.Analyst;
import com.dorrorel.activity.request.tool.CallBack;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

/**
 * 基本的Gson请求
 */
public class GsonRequest<T> extends BaseRequest<T> {

    /**
     * True by default. When false, deliverError skips BaseRequest's handling and gives the error
     * straight to the error listener.
     */
    private boolean mShouldDeliverCache = true;
    private Analyst<T> analyst;

    public GsonRequest(int method, String url, CallBack<T> callback) {
        super(method, url, callback);
    }

    public GsonRequest(String url, CallBack<T> callback) {
        super(url, callback);
    }

    @Override
    protected T analyse(String json) throws JsonParseException, JSONException {
        // A new builder for each response, so adapters registered for one parse do not carry over
        // to the next.
        GsonBuilder builder = new GsonBuilder();
        if (getAnalyst() instanceof GsonDeserializer)
            registerTypeAdapter(builder, (GsonDeserializer) getAnalyst());
        // Needs an analyst set beforehand, since getAnalyst() is dereferenced here without a null
        // check.
        return getAnalyst().analyse(builder.create(), json);
    }

    public void registerTypeAdapter(GsonBuilder builder, GsonDeserializer deserializer) {
        Map<?, ?> adapters = deserializer.getTypeAdapters();
        // Null or empty maps are skipped. Each key is cast to java.lang.reflect.Type, so a key of
        // any other class throws ClassCastException.
        if (adapters != null && adapters.size() > 0)
            for (Map.Entry<?, ?> entry : adapters.entrySet())
                builder.registerTypeAdapter((Type) entry.getKey(), entry.getValue());
        // Registered after the adapters, with the same registerTypeAdapter call.
        Map<?, ?> deserializers = deserializer.getDeserializers();
        if (deserializers != null && deserializers.size() > 0)
            for (Map.Entry<?, ?> entry : deserializers.entrySet())
                builder.registerTypeAdapter((Type) entry.getKey(), entry.getValue());
    }

    @Deprecated
    public GsonRequest<T> setAnalyst(Analyst<T> analyst) {
        this.analyst = analyst;
        return this;
    }

    public Analyst<T> getAnalyst() {
        return analyst;
    }

    public GsonRequest<T> setShouldDeliverCache(boolean shouldDeliverCache) {
        mShouldDeliverCache = shouldDeliverCache;
        return this;
    }

    @Override
    public void deliverError(VolleyError error) {
        // The error listener may be absent, so it is null-checked, and the error is then dropped
        // without being delivered.
        if (!mShouldDeliverCache) {
            Response.ErrorListener listener = getErrorListener();
            if (null != listener) {
                listener.onErrorResponse(error);
            }
        } else {
            super.deliverError(error);
        }
    }

    @Override
    public GsonRequest<T> withParam(String key, String value) {
        // Narrows the inherited return type so a chain such as
        // withParam(...).setShouldDeliverCache(...) keeps compiling.
        return (GsonRequest<T>) super.withParam(key, value);
    }

    @Override
    public GsonRequest<T> withCookie(String cookie) {
        return (GsonRequest<T>) super.withCookie(cookie);
    }

    @Override
    public GsonRequest<T> withUid(String uid) {
        return (GsonRequest<T>) super.withUid(uid);
    }

    @Override
    public GsonRequest<T> withVersion() {
        return (GsonRequest<T>) super.withVersion();
    }

}
