/*
 * Runs requests for the presenters in two ways. netRequest builds a request through buildRequest
 * and hands it to RequestManager under requestTag; its results carry the delivered tag captured at
 * call time. cacheRequest builds the same request only to get its cache key. It reads that entry
 * on one shared worker thread, parses it with the factory and posts the outcome to the main
 * thread, where a tag marked by cancelCacheRequest drops it. The cancel marks belong to each
 * instance and are guarded by synchronizing on the set, because callers and the main-thread
 * delivery both touch them.
 */
package com.jaldanex.netrequest.commrequest;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.OnCacheRequestFinishListener;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.NetResultRequest;
import com.dorrorel.activity.RequestManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Network requests go through the app's Volley queue; cache requests read the queue's cache on a
 * worker thread and report on the main thread. Requests without params are GETs, others POSTs.
 */
public class RequestInteractorImpl implements RequestInteractor {

    /**
     * Static, so all instances share one thread and cache reads run one after another in the order
     * they were submitted.
     */
    private static final ExecutorService CACHE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Cache outcomes are posted here so that listeners run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Tags whose pending cache outcome should be dropped; a tag leaves the set when an outcome is
     * dropped or when a new cache request with that tag starts.
     */
    private final Set<String> mCanceledCacheTags = new HashSet<>();
    private Object mDeliveredTag;

    /**
     * The tag the next results carry back to the listener.
     */
    public void setDeliverToResultTag(Object deliveredTag) {
        mDeliveredTag = deliveredTag;
    }

    @Override
    public void cacheRequest(String url, Map<String, String> params, final String requestTag,
                             final NetResultFactory netResultFactory,
                             final OnCacheRequestFinishListener listener) {
        // Read once into a final local, so a later setter call does not change requests already
        // sent.
        final Object deliveredTag = mDeliveredTag;
        // A netRequest with the same url, params and factory builds an identical request, so this
        // key matches the one its response is stored under.
        final String cacheKey = buildRequest(url, params, netResultFactory, null, null).getCacheKey();
        synchronized (mCanceledCacheTags) {
            // Clears a mark left by an earlier cancel, so that mark does not drop this new
            // request.
            mCanceledCacheTags.remove(requestTag);
        }
        CACHE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                NetResult result = null;
                VolleyError error = null;
                // Expiry is not checked, so entries that NetResultRequest stores with zero ttl are
                // still read; a missing entry leaves both the result and the error null.
                Cache.Entry entry = RequestManager.getRequestQueue().getCache().get(cacheKey);
                if (entry != null) {
                    try {
                        result = netResultFactory.analysisResult(entry.data, entry.responseHeaders);
                    } catch (Exception e) {
                        // Any parse failure becomes a VolleyError, so the failure path can build a
                        // CommFailedResult from it.
                        error = new VolleyError(e);
                    }
                }
                final NetResult cacheResult = result;
                final VolleyError cacheError = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mCanceledCacheTags) {
                            // remove both tests the mark and clears it, so one cancel drops only
                            // one outcome.
                            if (mCanceledCacheTags.remove(requestTag)) {
                                return;
                            }
                        }
                        if (listener == null) {
                            return;
                        }
                        // An error wins over a result; a null result means either no entry or a
                        // factory that returned null.
                        if (cacheError != null) {
                            listener.onFailFromCache(new CommFailedResult(cacheError, deliveredTag));
                        } else if (cacheResult == null) {
                            listener.onNoResultFromCache();
                        } else {
                            // Marked CATCH so that the view can tell it apart from network
                            // results, which NetResultRequest marks NET.
                            cacheResult.setResultType(NetResult.ResultType.CATCH);
                            cacheResult.setRequestDeliveredTag(deliveredTag);
                            listener.onResultFromCache(cacheResult);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void netRequest(String url, Map<String, String> params, String requestTag,
                           NetResultFactory netResultFactory, boolean inMemoryCache,
                           final OnNetRequestFinishListener listener) {
        final Object deliveredTag = mDeliveredTag;
        Request<NetResult> request = buildRequest(url, params, netResultFactory,
                new Response.Listener<NetResult>() {
                    @Override
                    public void onResponse(NetResult response) {
                        if (listener != null) {
                            // The factory may return null; that null is passed on without a tag.
                            if (response != null) {
                                response.setRequestDeliveredTag(deliveredTag);
                            }
                            listener.onResultFromNet(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            listener.onFailFromNet(new CommFailedResult(error, deliveredTag));
                        }
                    }
                });
        // Only when this is true, and the response has a cache entry, does Volley write it to the
        // cache that cacheRequest reads.
        request.setShouldCache(inMemoryCache);
        // requestTag is what cancelNetRequest later passes to RequestManager.cancelAll.
        RequestManager.executeRequest(request, requestTag);
    }

    @Override
    public void cancelCacheRequest(String requestTag) {
        synchronized (mCanceledCacheTags) {
            // Affects only a cache outcome that has not yet been delivered; the read itself is not
            // stopped.
            mCanceledCacheTags.add(requestTag);
        }
    }

    @Override
    public void cancelNetRequest(String requestTag) {
        RequestManager.cancelAll(requestTag);
    }

    /**
     * Makes the request class the factory names, through its (method, url, params, factory,
     * listener, errorListener) constructor.
     */
    private static Request<NetResult> buildRequest(String url, Map<String, String> params, NetResultFactory factory,
                                                   Response.Listener<NetResult> listener,
                                                   Response.ErrorListener errorListener) {
        // Example: null params give GET, while an empty map, which changePostDataToMap returns for
        // an empty string, gives POST.
        int method = params == null ? Request.Method.GET : Request.Method.POST;
        Class<? extends NetResultRequest> clazz = factory.whichRequest();
        if (clazz == null) {
            // A factory that names no class gets the plain NetResultRequest.
            clazz = NetResultRequest.class;
        }
        try {
            // A custom class needs a public constructor with exactly these parameter types, with
            // Map for the params; any reflection failure becomes an IllegalArgumentException.
            return clazz.getConstructor(int.class, String.class, Map.class, NetResultFactory.class,
                    Response.Listener.class, Response.ErrorListener.class)
                    .newInstance(method, url, params, factory, listener, errorListener);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
    }
}
