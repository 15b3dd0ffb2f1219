/*
 * Contract for loading a video page's comments and related videos, paging through further comments
 * and cancelling either load, with an option to treat both as one comment request.
 */
package com.dorrorel.activity.ui.helper.xtvinfo;

import com.jaldanex.volleybox.NetResultFactory;

import java.util.Map;

public interface XTVInfoPresenter {
    void requestComment(String url, Map<String, String> params, NetResultFactory factory, String mCommentTag);
    void requestRelevantVideo(String url, Map<String, String> params, NetResultFactory factory, String mRelevantTag);
    void requestMoreComment(String url, Map<String, String> params, NetResultFactory factory);
    void cancelRelevantVideoRequest();
    void cancelCommentRequest();
    void setMergeRelevantAndCommentToCommentRequest();
}
