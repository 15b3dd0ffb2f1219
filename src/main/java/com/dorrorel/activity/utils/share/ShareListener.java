package com.dorrorel.activity.utils.share;

import com.dorrorel.activity.weibo.ShareActivity;
import com.dorrorel.activity.weibo.ShareProxy;

/**
 * Implemented by the hosting activity (ShareActivity); fragments hand it what to share.
 * type: 1 weibo, 2 weixin, 3 weixin timeline.
 */
public interface ShareListener {
    void share(int type, ShareProxy proxy, ShareActivity.CallBack callBack);
}
