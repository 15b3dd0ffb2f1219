/*
 * Wraps a served Volley queue and adds a cache path. Requests whose policy is CACHE_ONLY or
 * CACHE_THEN_NET are recorded in mCacheRequests and read from the cache on a single worker thread.
 * The result or error is then posted to the main thread, and from there CACHE_THEN_NET requests
 * are sent on to the network. Every other policy goes straight to the served queue, and cancelAll
 * cancels matching pending cache reads as well as the served queue's requests.
 */
package com.calradex.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.calradex.volley.custom.RequestPolicy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Request queue of the library. Network requests run on the served Volley queue; cache reads of
 * {@link RequestPolicy#CACHE_ONLY} and {@link RequestPolicy#CACHE_THEN_NET} run on one worker
 * thread and are delivered on the main thread.
 */
public class RequestQueue {
    private final com.android.volley.RequestQueue mQueue;
    /**
     * A single thread, so cache reads run one at a time in the order requests were added.
     */
    private final ExecutorService mCacheExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Requests whose cache read has not finished; guarded by its own monitor because the worker
     * thread, the main thread and cancelAll all change it.
     */
    private final Set<Request<?>> mCacheRequests = new HashSet<>();

    public RequestQueue(com.android.volley.RequestQueue queue) {
        mQueue = queue;
    }

    public Cache getCache() {
        return mQueue.getCache();
    }

    public void start() {
        mQueue.start();
    }

    public void stop() {
        mQueue.stop();
    }

    public <T> Request<T> add(final Request<T> request) {
        RequestPolicy policy = request.getPolicy();
        if (policy == RequestPolicy.CACHE_ONLY || policy == RequestPolicy.CACHE_THEN_NET) {
            synchronized (mCacheRequests) {
                mCacheRequests.add(request);
            }
            mCacheExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    readCache(request);
                }
            });
            return request;
        }
        addToNetwork(request);
        return request;
    }

    private <T> void addToNetwork(Request<T> request) {
        com.android.volley.Request<?> volleyRequest = request.toVolleyRequest();
        // The tag is copied again here because setTag on the request does not reach an adapter
        // that already exists.
        volleyRequest.setTag(request.getTag());
        mQueue.add(volleyRequest);
    }

    private <T> void readCache(final Request<T> request) {
        if (request.isCanceled()) {
            finishCache(request);
            return;
        }
        Cache.Entry entry = getCache().get(request.getCacheKey());
        // A missing entry becomes a VolleyError naming the cache key; a parsed entry gives either
        // its result or its error.
        Response<T> response = entry == null ? null : request.parseCacheEntry(entry);
        final VolleyError error = response == null ? new VolleyError("no cache for " + request.getCacheKey())
                : response.error;
        final T result = response == null ? null : response.result;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    if (error == null) {
                        request.deliverCacheResponse(result);
                    } else {
                        request.deliverCacheError(error);
                    }
                }
                finishCache(request);
                // For CACHE_THEN_NET the network request starts only after the cached result has
                // been delivered, so callers see the cache first; it is skipped if the request was
                // canceled in the meantime.
                if (!request.isCanceled() && request.getPolicy() == RequestPolicy.CACHE_THEN_NET) {
                    addToNetwork(request);
                }
            }
        });
    }

    private void finishCache(Request<?> request) {
        synchronized (mCacheRequests) {
            mCacheRequests.remove(request);
        }
    }

    public void cancelAll(Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        synchronized (mCacheRequests) {
            Iterator<Request<?>> iterator = mCacheRequests.iterator();
            while (iterator.hasNext()) {
                Request<?> request = iterator.next();
                // Tags are compared by identity, not by equals.
                if (request.getTag() == tag) {
                    request.cancel();
                    iterator.remove();
                }
            }
        }
        mQueue.cancelAll(tag);
    }
}
