/*
 * Loader that reads the string cached under a key in a DiskCache and returns it decoded. Decoding
 * goes through a supplied Analyst, through a BaseModel's own analyse, or through Gson using the
 * Class or Type given to the constructor. Callers chain setKey, setDiskCache and optionally
 * setAnalyst before the load runs, and the constructor used decides whether isClazz selects the
 * Class path or the Type path.
 */
package com.dorrorel.activity.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorrorel.activity.model.BaseGsonModel;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.inter.GsonDeserializer;
import com.dorrorel.activity.request.analyst.Analyst;
import com.dorrorel.activity.utils.cache.DiskCache;

import java.lang.reflect.Type;
import java.util.Map;

public class CacheLoader extends BaseAsyncLoader {
    public static final String ARG_KEY = "key";
    private Type mType;
    private Class mClazz;
    /**
     * True when constructed with a Class, so mClazz is set and mType is null; false for the Type
     * constructor, which sets the reverse.
     */
    private boolean isClazz;
    private String mKey;
    private DiskCache mDiskCache;
    private Analyst mAnalyst;

    public CacheLoader(Context context, Class clazz) {
        super(context);
        mClazz = clazz;
        isClazz = true;
    }

    public CacheLoader(Context context, Type type) {
        super(context);
        mType = type;
        isClazz = false;
    }

    public CacheLoader setKey(String key) {
        mKey = key;
        return this;
    }

    public CacheLoader setDiskCache(DiskCache diskCache) {
        mDiskCache = diskCache;
        return this;
    }

    public CacheLoader setAnalyst(Analyst analyst) {
        mAnalyst = analyst;
        return this;
    }

    @Override
    protected void onReleaseResources(Object data) {}

    @Override
    public Object loadInBackground() {
        // Without a key or a cache the load throws NullPointerException instead of returning null.
        if (TextUtils.isEmpty(mKey)) {
            throw new NullPointerException("key must not be null or empty!");
        }
        if (mDiskCache == null) {
            throw new NullPointerException("disk cache must not be null!");
        }
        String data = mDiskCache.getDataFromDisk(mKey);
        Object result = null;
        GsonBuilder builder = new GsonBuilder();
        // An Analyst that also implements GsonDeserializer gets its adapters registered first, so
        // the Gson it receives already knows those types.
        if (mAnalyst != null) {
            if (mAnalyst instanceof GsonDeserializer) {
                GsonDeserializer deserializer = (GsonDeserializer) mAnalyst;
                registerTypeAdapter(builder, deserializer);
            }
            try {
                result = mAnalyst.analyse(builder.create(), data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isClazz) {
            try {
                // For any class other than BaseGsonModel, a fresh instance is tried as a
                // self-parsing BaseModel. If it isn't one, or its analyse returns null, Gson
                // parses the data into the class instead.
                if (mClazz != BaseGsonModel.class) {
                    Object instance = mClazz.newInstance();
                    if (instance instanceof BaseModel) {
                        BaseModel model = (BaseModel) instance;
                        result = model.analyse(data);
                    }
                }
                if (result == null) {
                    Gson gson = builder.create();
                    result = gson.fromJson(data, mClazz);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Gson gson = builder.create();
            result = gson.fromJson(data, mType);
        }
        return result;
    }

    /**
     * Registers both maps the deserializer exposes; each key must be a Type, and null or empty
     * maps are skipped.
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
}
