/*
 * Keeps one shared list of AreaModel entries. get returns the cached list synchronously, or loads
 * it with AreaGetter on an AsyncTask and delivers it in onPostExecute. setData primes the cache
 * directly, cancel stops an in-flight load, and dispose also empties and drops the cache.
 */
package com.dorrorel.activity.ui.discount.util;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.dorrorel.activity.model.AreaModel;
import com.dorrorel.activity.utils.AreaGetter;

import java.util.List;

public class DiscountCityManager {

    private static class Holder {
        public final static DiscountCityManager INSTANCE = new DiscountCityManager();
    }

    private AsyncTask<Void, Void, Void> mAsyncTask;

    List<AreaModel> data;

    private DiscountCityManager() {

    }

    public static DiscountCityManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A null listener throws a NullPointerException immediately, so callbacks below need no null
     * check.
     */
    public void get(final Listener listener) {
        if (listener == null) {
            throw new NullPointerException("回调接口不能为空");
        }
        if (data != null) {
            listener.onComplete(data);
        } else {
            // Cancels any earlier load before starting another. An AsyncTask that is cancelled
            // skips onPostExecute, so the earlier listener is not called.
            cancel();

            mAsyncTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {

                    // Assigned on the worker thread. Later get calls return this list without
                    // reloading.
                    data = new AreaGetter().getAreas();

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    listener.onComplete(data);
                }
            };
            NBSAsyncTaskInstrumentation.execute(mAsyncTask, new Void[0]);
        }
    }

    /**
     * A list set here is returned by get as-is, with no loading.
     */
    public void setData(List<AreaModel> data) {
        this.data = data;
    }

    public void dispose() {
        cancel();
        if (data != null) {
            // clear() empties the list object itself, which may be the same list that was passed
            // to setData.
            data.clear();
            data = null;
        }
    }

    public void cancel() {
        if (mAsyncTask != null && !mAsyncTask.isCancelled()) {
            mAsyncTask.cancel(true);
        }
    }

    public interface Listener {
        void onComplete(List<AreaModel> models);
    }
}
