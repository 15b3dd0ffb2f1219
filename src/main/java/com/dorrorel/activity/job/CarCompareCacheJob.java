/*
 * Reads a cached car comparison string from disk under one key, parses it with
 * CarCompareResultAnalyst, and delivers the model to a listener on the main thread through an
 * EventBus private to this job. The handler unregisters after its single delivery.
 */
package com.dorrorel.activity.job;

import androidx.annotation.NonNull;

import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.request.analyst.CarCompareResultAnalyst;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.cache.DiskCache;

import de.greenrobot.event.EventBus;

public class CarCompareCacheJob extends BaseJob {
    private final String mKey;
    private final DiskCache mDiskCache;
    private final CarCompareCacheJob.Listener mListener;
    private final EventBus mEventBus;

    public CarCompareCacheJob(@NonNull String key,
                              @NonNull DiskCache diskCache,
                              @NonNull CarCompareCacheJob.Listener listener) {
        mKey = key;
        mDiskCache = diskCache;
        mListener = listener;

        mEventBus = new EventBus();
        mEventBus.register(this);
    }

    @Override
    public void onRun() throws Throwable {
        String data = mDiskCache.getDataFromDisk(mKey);

        Event event = new Event();
        // An empty cache entry or any parse exception leaves event.data null, and the event is
        // still posted, so the listener must accept null.
        if (!TextUtil.isEmpty(data)) {
            CarCompareResultAnalyst analyst = new CarCompareResultAnalyst();
            try {
                // No Gson instance is passed; the analyst receives null for it.
                event.data = analyst.analyse(null, data);
            } catch (Exception ignore) {}
        }
        mEventBus.post(event);
    }

    public void onEventMainThread(Event event) {
        mListener.onComplete(event.data);
        mEventBus.unregister(this);
    }

    public interface Listener {
        void onComplete(CarCompareDisplayModel data);
    }

    private class Event {
        CarCompareDisplayModel data;
    }
}
