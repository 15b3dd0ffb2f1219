/*
 * Result-only callbacks for a refreshable screen: the first load reports cache hit, miss or
 * failure and a network result, while later refreshes report success or failure.
 */
package com.jaldanex.netrequest.refreshrequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

public interface RefreshRequestSimpleView {
    void showFirstCacheResult(NetResult firstCachePage);

    void showFirstNoCache();

    void showFirstCacheFail(NetFailedResult errorInfo);

    void showFirstNetResult(NetResult firstNetPage);

    void showFirstNetFail(NetFailedResult errorInfo);

    void showRefreshResult(NetResult okResult);

    void showRefreshFail(NetFailedResult errorInfo);

}
