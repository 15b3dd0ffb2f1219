/*
 * Presenter base for PreFragment screens that adds a cache tag and request cancellation to the
 * refresh and load-more presenter. Requests are cancelled under both the presenter itself and the
 * cache tag, in cancelLoadNet, which also rolls back the paging offset, and in onDestroy.
 */
package com.dorrorel.activity.ui.base;

import android.os.Bundle;

import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.core.deprecated.RequestManager;

public abstract class PrePresenter<View extends PreWorkInterface, T1, T2> extends RefreshAndMorePresenter<View, T1, T2> {

    /**
     * Read by PreFragment's refresh listener to decide whether a load-more must be cancelled; this
     * class only reads it.
     */
    public boolean mLoadingMore;

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public Object mCacheTag;

    /**
     * 获取缓存数据的Tag
     *
     * @return Tag
     */
    public abstract Object getCacheTag();

    public PrePresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is read once here; a later change in getCacheTag's result is not picked up, and
        // a null tag skips that cancellation.
        mCacheTag = getCacheTag();
    }

    /**
     * 回退分页偏移并取消请求
     */
    public void cancelLoadNet() {
        rollbackOffset();
        RequestManager.cancelAll(this);
        if (mCacheTag != null) {
            RequestManager.cancelAll(mCacheTag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消请求
        RequestManager.cancelAll(this);
        if (mCacheTag != null) {
            RequestManager.cancelAll(mCacheTag);
        }
    }

}
