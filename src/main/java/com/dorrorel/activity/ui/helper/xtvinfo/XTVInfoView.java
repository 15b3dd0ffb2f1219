/*
 * Callbacks the video info screen implements to show comments, related videos, further comment
 * pages, progress indicators and a shared error layout.
 */
package com.dorrorel.activity.ui.helper.xtvinfo;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

public interface XTVInfoView {
    //相关视频成功回调
    void onShowRelevantVideoData(NetResult result);
    //获取评论成功回调
    void onShowCommentData(NetResult result);
    //获取更多的评论成功回调
    void onShowMoreCommentData(NetResult result);
    //获取更多的评论失败回调
    void onShowMoreCommentFail(NetFailedResult result);
    //获取评论显示进度条
    void onShowCommentProgress();
    //加载相关视频显示进度条
    void onShowLoadRelevantVideoProgress();
    //显示错误界面
    void onShowErrorLayout();
}
