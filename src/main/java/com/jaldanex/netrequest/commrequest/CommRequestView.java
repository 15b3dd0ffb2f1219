package com.jaldanex.netrequest.commrequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

/**
 * Cache and network keep separate progress, result and failure callbacks. Only the cache side has
 * a no-data callback, onShowNoCache.
 */
public interface CommRequestView {
    /**
     * 显示缓存获取的进度条
     */
    void onShowCacheLoadProgress();

    /**
     * 隐藏缓存获取的进度条
     */
    void onHideCacheLoadProgress();

    /**
     * 显示通过缓存获取的信息
     *
     * @param okResult 网络请求的标准成功结果
     */
    void onShowCacheResult(NetResult okResult);

    /**
     * 显示缓存没有获取到数据
     */
    void onShowNoCache();

    /**
     * 显示缓存获取时，发生错误
     *
     * @param errorInfo 错误信息体
     */
    void onShowCacheFail(NetFailedResult errorInfo);

    /**
     * 显示网络加载进度条
     */
    void onShowNetProgress();

    /**
     * 隐藏网络加载进度条
     */
    void onHideNetProgress();

    /**
     * 显示网络加载成功结果
     *
     * @param okResult 网络请求的标准成功结果
     */
    void onShowNetResult(NetResult okResult);

    /**
     * 显示网络请求发生错误异常
     *
     * @param errorInfo 网络请求的标准错误信息提示
     */
    void onShowNetFail(NetFailedResult errorInfo);
}
