/*
 * Loads comments and related videos in parallel through one request interactor and decides when
 * the view should show its error layout. Each request stores its cancel tag and cancels the
 * previous request under that tag before starting. The two failure flags and the merge flag
 * combine so that the error layout appears once both loads have failed, or as soon as comments
 * fail when related videos are merged into the comment request. Loading more comments reuses the
 * comment tag and is guarded against overlapping calls.
 */
package com.dorrorel.activity.ui.helper.xtvinfo;

import androidx.annotation.NonNull;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.netrequest.commrequest.RequestInteractor;
import com.jaldanex.netrequest.commrequest.RequestInteractorImpl;
import com.jaldanex.volleybox.NetResultFactory;
import com.dorrorel.activity.utils.TextUtil;

import java.util.Map;

public class XTVInfoPresenterImpl implements XTVInfoPresenter{
    private boolean mIsLoadingMore = false;
    /**
     * Each failure flag is reset at the start of its own request and read by the other request's
     * failure callback.
     */
    private boolean mLoadCommentFail = false;
    private boolean mLoadRelevantVideoFail = false;
    /**
     * Once set, it stays true for the presenter's lifetime; no call clears it.
     */
    private boolean mMergeRequest = false;
    private RequestInteractor mDataRequest;
    private XTVInfoView mView;
    private String mRequestCommentTag;
    private String mRequestRelevantVideoTag;

    public XTVInfoPresenterImpl(@NonNull XTVInfoView view){
        mView = view;
        mDataRequest = new RequestInteractorImpl();
    }

    @Override
    public void requestRelevantVideo(String url, Map<String, String> params, NetResultFactory factory, String cancelTag) {
        if (TextUtil.isEmpty(cancelTag))
            throw new IllegalArgumentException("cancelTag must not null!!");
        mLoadRelevantVideoFail = false;
        // Cancelling the previous tag stops an older reply from overwriting the newer result.
        if(mRequestRelevantVideoTag != null)mDataRequest.cancelNetRequest(mRequestRelevantVideoTag);
        mRequestRelevantVideoTag = cancelTag;
        mDataRequest.netRequest(url, params, cancelTag, factory, false, new OnNetRequestFinishListener() {
            @Override
            public void onResultFromNet(NetResult result) {
                mView.onShowRelevantVideoData(result);
            }

            @Override
            public void onFailFromNet(NetFailedResult failedResult) {
                mLoadRelevantVideoFail = true;
                // Example: comments fail first and set mLoadCommentFail, so nothing shows yet.
                // When related videos then fail, this check sees that flag and shows the error
                // layout; the comment callback covers the reverse order.
                if(mLoadCommentFail)mView.onShowErrorLayout();
            }
        });

    }

    @Override
    public void requestComment(String url, Map<String, String> params, NetResultFactory factory, String cancelTag) {
        if (TextUtil.isEmpty(cancelTag))
            throw new IllegalArgumentException("cancelTag must not null!!");
        mView.onShowCommentProgress();
        mLoadCommentFail = false;
        if(mRequestCommentTag != null)mDataRequest.cancelNetRequest(mRequestCommentTag);
        // A fresh comment load cancels any paging that used the old tag, so the paging guard is
        // cleared here.
        mIsLoadingMore = false;
        mRequestCommentTag = cancelTag;
        mDataRequest.netRequest(url, params, cancelTag, factory, false, new OnNetRequestFinishListener() {
            @Override
            public void onResultFromNet(NetResult result) {
                mView.onShowCommentData(result);
            }

            @Override
            public void onFailFromNet(NetFailedResult failedResult) {
                mLoadCommentFail = true;
                // With the merge flag set, a comment failure alone is enough, since no separate
                // related-video request will report.
                if(mLoadRelevantVideoFail || mMergeRequest)mView.onShowErrorLayout();
            }
        });
    }

    @Override
    public void requestMoreComment(String url, Map<String, String> params, NetResultFactory factory) {
        // Ignores a load-more while one is already running. The flag is cleared by either callback
        // or by cancelCommentRequest.
        if(mIsLoadingMore)return;
        // Paging needs an earlier requestComment to supply the tag; without one, the call does
        // nothing.
        if(mRequestCommentTag != null){
            mIsLoadingMore = true;
            // Reusing the comment tag lets cancelCommentRequest, or a new requestComment, also
            // stop this page load.
            mDataRequest.netRequest(url, params, mRequestCommentTag, factory, false, new OnNetRequestFinishListener() {
                @Override
                public void onResultFromNet(NetResult result) {
                    mIsLoadingMore = false;
                    mView.onShowMoreCommentData(result);
                }

                @Override
                public void onFailFromNet(NetFailedResult failedResult) {
                    mIsLoadingMore = false;
                    mView.onShowMoreCommentFail(failedResult);
                }
            });
        }
    }

    @Override
    public void cancelRelevantVideoRequest() {
        if(mRequestRelevantVideoTag != null)mDataRequest.cancelNetRequest(mRequestRelevantVideoTag);
    }

    @Override
    public void cancelCommentRequest() {
        if(mRequestCommentTag != null){
            mDataRequest.cancelNetRequest(mRequestCommentTag);
            mIsLoadingMore = false;
        }
    }

    @Override
    public void setMergeRelevantAndCommentToCommentRequest() {
        mMergeRequest = true;
    }
}
