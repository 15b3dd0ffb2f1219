/*
 * Callback for a cache lookup, which ends with no cached result, a cached NetResult, or a
 * NetFailedResult.
 */
package com.jaldanex.netrequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

public interface OnCacheRequestFinishListener {
    void onNoResultFromCache();

    void onResultFromCache(NetResult okResult);

    void onFailFromCache(NetFailedResult errorInfo);
}
