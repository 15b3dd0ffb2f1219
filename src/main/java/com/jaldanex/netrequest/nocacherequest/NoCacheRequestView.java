/*
 * View callbacks for a request without the cache: toggle progress, then show either a success
 * NetResult or a failure.
 */
package com.jaldanex.netrequest.nocacherequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

public interface NoCacheRequestView {
    void showProgress();

    void hideProgress();

    void showRequestSuccess(NetResult page);

    void showRequestFail(NetFailedResult errorInfo);
}
