/*
 * View callbacks for loading more data: show and hide a wait indicator, then receive the loaded
 * NetResult or a NetFailedResult.
 */
package com.jaldanex.netrequest.loadmore;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

public interface LoadMoreView {
    /**
     * 显示加载更多的等待提示
     */
    void showLoadMoreProgress();

    /**
     * 隐藏加载更多的等待提示
     */
    void hideLoadMoreProgress();

    /**
     * @param loadedResult
     */
    void loadMoreFinish(NetResult loadedResult);

    void loadMoreFail(NetFailedResult errorInfo);
}
