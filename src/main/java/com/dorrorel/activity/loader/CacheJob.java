/*
 * Reads the text stored under a key in a DiskCache, turns it into a T and delivers that value to a
 * Listener on the main thread, using the same decoding steps as CacheLoader. execute registers the
 * job on its own private EventBus and queues it on a JobManager. onRun then decodes the data and
 * posts an Event, which EventBus routes to onEventMainThread and so to the listener. setKey and
 * setDiskCache must be called before execute; cancel stops the manager and unregisters from the
 * bus.
 */
package com.dorrorel.activity.loader;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.path.android.jobqueue.JobManager;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.job.BaseJob;
import com.dorrorel.activity.job.JobUtil;
import com.dorrorel.activity.model.BaseGsonModel;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.inter.GsonDeserializer;
import com.dorrorel.activity.request.analyst.Analyst;
import com.dorrorel.activity.utils.cache.DiskCache;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.Map;

public class CacheJob<T> extends BaseJob {
    public static final String ARG_KEY = "key";
    private Type mType;
    private Class<T> mClazz;
    private boolean isClazz;
    private String mKey;
    private DiskCache mDiskCache;
    private Analyst<T> mAnalyst;
    private final Listener mListener;
    /**
     * Because each job has its own bus, posted events reach only this instance and not other
     * subscribers in the app.
     */
    private final EventBus mBus = new EventBus();
    private JobManager mManager;
    private boolean mExecuting;

    public CacheJob(Class<T> clazz, Listener<T> listener) {
        super();
        mClazz = clazz;
        isClazz = true;
        mManager = JobUtil.configureJobManager(this, MyApplication.getContext());
        mListener = listener;
    }

    public CacheJob(Type type, Listener listener) {
        super();
        mType = type;
        isClazz = false;
        mListener = listener;
        mManager = JobUtil.configureJobManager(this, MyApplication.getContext());
    }

    public CacheJob setKey(String key) {
        mKey = key;
        return this;
    }

    public CacheJob setDiskCache(DiskCache diskCache) {
        mDiskCache = diskCache;
        return this;
    }

    public CacheJob setAnalyst(Analyst<T> analyst) {
        mAnalyst = analyst;
        return this;
    }

    @Override
    public void onRun() throws Throwable {
        // A missing key or cache fails the run with NullPointerException before any disk read.
        if (TextUtils.isEmpty(mKey)) {
            throw new NullPointerException("key must not be null or empty!");
        }
        if (mDiskCache == null) {
            throw new NullPointerException("disk cache must not be null!");
        }
        String data = mDiskCache.getDataFromDisk(mKey);
        T t = null;
        GsonBuilder builder = new GsonBuilder();
        // Decoding precedence: a supplied Analyst wins. Otherwise, in class mode, a BaseModel
        // subclass parses the text itself with Gson as the fallback, and in Type mode Gson alone
        // is used. Exceptions in the first two branches are printed and leave t null, while a Gson
        // error in the Type branch escapes onRun.
        if (mAnalyst != null) {
            if (mAnalyst instanceof GsonDeserializer) {
                GsonDeserializer deserializer = (GsonDeserializer) mAnalyst;
                registerTypeAdapter(builder, deserializer);
            }
            try {
                t = mAnalyst.analyse(builder.create(), data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isClazz) {
            try {
                // BaseGsonModel is excluded from self-parsing and goes straight to Gson. A class
                // with no usable no-arg constructor throws from newInstance, and the event then
                // carries null.
                if (mClazz != BaseGsonModel.class) {
                    T instance = mClazz.newInstance();
                    if (instance instanceof BaseModel) {
                        BaseModel model = (BaseModel) instance;
                        t = (T) model.analyse(data);
                    }
                }
                if (t == null) {
                    Gson gson = builder.create();
                    t = gson.fromJson(data, mClazz);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Gson gson = builder.create();
            t = gson.fromJson(data, mType);
        }
        // The event is posted even when decoding failed, so the listener receives null rather than
        // no call at all.
        Event event = new Event();
        event.data = t;
        mBus.post(event);
    }

    /**
     * Copies both maps from the deserializer into the builder, treating each key as the Type it
     * handles; null or empty maps are skipped.
     */
    public void registerTypeAdapter(GsonBuilder builder, GsonDeserializer deserializer) {
        Map adapters = deserializer.getTypeAdapters();
        if (adapters != null && adapters.size() > 0) {
            for (Object o : adapters.entrySet()) {
                Map.Entry item = (Map.Entry) o;
                builder.registerTypeAdapter((Type) item.getKey(), item.getValue());
            }
        }
        Map deserializers = deserializer.getDeserializers();
        if (deserializers != null && deserializers.size() > 0) {
            for (Object o : deserializers.entrySet()) {
                Map.Entry item = (Map.Entry) o;
                builder.registerTypeAdapter((Type) item.getKey(), item.getValue());
            }
        }
    }

    public void onEventMainThread(@NonNull Event event) {
        mListener.onLoadFinished(event.data);
    }

    public void execute() {
        // Repeated calls while executing neither re-register nor queue the job twice; only cancel
        // resets the flag.
        if (!mExecuting) {
            mBus.register(this);
            mManager.addJobInBackground(this);
        }
        mExecuting = true;
    }

    public void cancel() {
        mManager.stop();
        mBus.unregister(this);
        mExecuting = false;
    }

    private class Event {
        T data;
    }
}
