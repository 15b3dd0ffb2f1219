package com.dorrorel.comp.views.data;

/**
 * 分享类型。
 */
public @interface ShareType {
    /**
     * These are plain int constants. Callers compare them by value, so a number must not be reused
     * for a different share target.
     */
    int OPEN_BOARD = 0;
    //微信
    int WECHAT = 1;
    //朋友圈
    int MOMENT = 2;
    // QQ空间、QQ分享
    int QQ = 3;
    int QQ_ZONE = 4;
    //微博
    int WEIBO = 5;
    //链接、复制链接
    int LINK = 6;
    //生成海报
    int CREATE_POSTER = 8;
}
