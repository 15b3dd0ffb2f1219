/*
 * Empty implementation of CommRequestView where every callback does nothing, so a subclass
 * overrides only the cache and network events it needs to show.
 */
package com.jaldanex.netrequest.commrequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

public class SimpleCommRequestView implements CommRequestView {

    @Override
    public void onShowCacheLoadProgress() {

    }

    @Override
    public void onHideCacheLoadProgress() {

    }

    /**
     * With no override, a cached result passed here is dropped without being shown.
     */
    @Override
    public void onShowCacheResult(NetResult okResult) {

    }

    @Override
    public void onShowNoCache() {

    }

    @Override
    public void onShowCacheFail(NetFailedResult errorInfo) {

    }

    @Override
    public void onShowNetProgress() {

    }

    @Override
    public void onHideNetProgress() {

    }

    @Override
    public void onShowNetResult(NetResult okResult) {

    }

    @Override
    public void onShowNetFail(NetFailedResult errorInfo) {

    }
}
