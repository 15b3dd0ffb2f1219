package com.dorrorel.activity.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * AsyncTaskLoader that keeps its last result, delivers it again on restart, and hands every result
 * it drops to onReleaseResources.
 */
public abstract class BaseAsyncLoader<D> extends AsyncTaskLoader<D> {

    private D mData;

    public BaseAsyncLoader(Context context) {
        super(context);
    }

    /**
     * Frees whatever the result holds (cursors, bitmaps); nothing for plain data.
     */
    protected abstract void onReleaseResources(D data);

    @Override
    public void deliverResult(D data) {
        if (isReset()) {
            if (data != null) onReleaseResources(data);
            return;
        }
        D old = mData;
        mData = data;
        if (isStarted()) super.deliverResult(data);
        if (old != null && old != data) onReleaseResources(old);
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) deliverResult(mData);
        if (takeContentChanged() || mData == null) forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(D data) {
        super.onCanceled(data);
        if (data != null) onReleaseResources(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (mData != null) {
            onReleaseResources(mData);
            mData = null;
        }
    }
}
