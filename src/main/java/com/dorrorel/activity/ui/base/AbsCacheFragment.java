/*
 * Adds request cancellation, cache-loader lifecycle and a lazily opened disk cache to a fragment.
 * Subclasses supply the CacheLoaderManager and the Cache. The manager is resumed and paused with
 * the fragment, and it is disposed after pending requests are cancelled when the view is
 * destroyed. loadCache runs the manager, and load replaces any pending request with a new one from
 * createRequest. The disk cache from openDiskCacheIfNecessary is reused by later calls until it is
 * closed.
 */
package com.dorrorel.activity.ui.base;

import com.android.volley.Request;
import com.dorrorel.activity.loader.manager.CacheLoaderManager;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;

/**
 * 具有缓存功能的抽象Fragment
 */
public abstract class AbsCacheFragment extends AbsFragment {

    /**
     * 磁盘缓存对象
     */
    private DiskCache mDiskCache;

    /**
     * May return null; the lifecycle methods then skip it, but loadCache throws.
     */
    protected abstract CacheLoaderManager cacheLoaderManager();

    /**
     * 缓存类型对象
     */
    protected abstract Cache cache();

    @Override
    public void onDestroyView() {
        // 取消对应的请求任务
        cancelAllRequests(this);
        super.onDestroyView();

        // 释放缓存加载器
        CacheLoaderManager cacheLoaderManager = cacheLoaderManager();
        if (null != cacheLoaderManager) cacheLoaderManager.dispose();

        // 关闭磁盘缓存
        closeDiskCacheIfNecessary();
    }

    @Override
    public void onResume() {
        super.onResume();
        CacheLoaderManager cacheLoaderManager = cacheLoaderManager();
        if (null != cacheLoaderManager) cacheLoaderManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        CacheLoaderManager cacheLoaderManager = cacheLoaderManager();
        if (null != cacheLoaderManager) cacheLoaderManager.pause();
    }

    /**
     * 加载缓存
     */
    protected void loadCache() {
        CacheLoaderManager manager = cacheLoaderManager();
        if (null != manager) {
            manager.run();
        } else {
            throw new NullPointerException(
                    "在加载缓存时,需要初始化一个CacheLoaderManager");
        }
    }

    /**
     * 加载网络
     */
    protected void load() {
        //仅保留一次请求，其余舍弃
        cancelAllRequests(this);
        //创建请求
        Request request = createRequest();
        executeRequest(request, this);
    }

    /**
     * 如果没有加载则打开
     */
    protected DiskCache openDiskCacheIfNecessary() {
        // Opens only once; later calls get the same instance until closeDiskCacheIfNecessary sets
        // it back to null, after which the next call opens a new one.
        if (null == mDiskCache) {
            mDiskCache = DiskCacheHelper.getDiskCache(getActivity(),
                    cache());
        }
        return mDiskCache;
    }

    /**
     * 如果加载了则关闭
     */
    protected void closeDiskCacheIfNecessary() {
        if (null != mDiskCache) {
            DiskCacheHelper.closeDiskCache(mDiskCache);
            mDiskCache = null;
        }
    }

}
