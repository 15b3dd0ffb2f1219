/*
 * Configures one CacheJob through chained setters, runs it, and relays its result to a CallBack,
 * holding the result back while paused. Call the setters before run(): clazz and type exclude each
 * other, and whichever was called last picks the CacheJob constructor. The job reports back
 * through onLoadFinished because this object is its Listener. A result that arrives while paused
 * is stored in data and delivered by resume().
 */
package com.dorrorel.activity.loader.manager;

import com.dorrorel.activity.loader.CacheJob;
import com.dorrorel.activity.loader.Listener;
import com.dorrorel.activity.request.analyst.Analyst;
import com.dorrorel.activity.utils.cache.DiskCache;

import java.lang.reflect.Type;

public class CacheLoaderManager<T> implements Listener<T> {

    private DiskCache diskCache;
    private CacheJob<T> mJob;
    private CallBack<T> callBack;
    private Class<T> mClazz;
    private Analyst<T> mAnalyst;
    private Type mType;
    private String key;
    private boolean isClazz;
    /**
     * Starts true, so pause() before any run() has no effect.
     */
    private boolean finished = true;
    private boolean paused;
    private T data;

    public CacheLoaderManager<T> callback(CallBack<T> callback) {
        this.callBack = callback;
        return this;
    }

    public CacheLoaderManager<T> diskCache(DiskCache diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    public CacheLoaderManager<T> clazz(Class<T> clazz) {
        this.mClazz = clazz;
        isClazz = true;
        return this;
    }

    public CacheLoaderManager<T> type(Type type) {
        this.mType = type;
        isClazz = false;
        return this;
    }

    public CacheLoaderManager<T> key(String key) {
        this.key = key;
        return this;
    }

    public CacheLoaderManager<T> analyst(Analyst<T> analyst) {
        this.mAnalyst = analyst;
        return this;
    }

    public void run() {
        // Cleared before the job starts, so a pause() during the load takes effect.
        finished = false;
        if (isClazz) {
            mJob = new CacheJob<T>(mClazz, this);
        } else {
            mJob = new CacheJob<T>(mType, this);
        }
        mJob.setAnalyst(mAnalyst);
        mJob.setKey(key);
        mJob.setDiskCache(diskCache);
        mJob.execute();
    }

    public void dispose() {
        if (mJob != null) {
            mJob.cancel();
        }
        // Both flags are reset, so a later resume() does not replay a held result after disposal.
        finished = true;
        paused = false;
    }

    public void pause() {
        if (!finished) {
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Replays only when the job has already reported; otherwise onLoadFinished delivers
            // directly once it arrives, since paused is now false.
            if (finished) {
                onLoadFinished(data);
            }
        }
    }

    @Override
    public void onLoadFinished(T data) {
        // While paused the result is kept instead of delivered; finished is set in both cases so
        // resume() knows a result is waiting.
        if (paused) {
            this.data = data;
        } else if (callBack != null) {
            callBack.onLoadFinished(data);
        }
        finished = true;
    }
}
