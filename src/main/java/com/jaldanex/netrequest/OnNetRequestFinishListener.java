/*
 * Callback for a network request, which ends with either a NetResult on success or a
 * NetFailedResult.
 */
package com.jaldanex.netrequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

public interface OnNetRequestFinishListener {
    void onResultFromNet(NetResult okResult);

    void onFailFromNet(NetFailedResult errorInfo);
}
