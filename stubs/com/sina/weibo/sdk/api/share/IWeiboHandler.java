// Stand-in for the Weibo SDK's IWeiboHandler (com.sina.weibo.sdk, not served).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    /** Receives the result of a share. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
