/*
 * A callback contract that a detail screen implements to receive the results of loading a detail
 * and its comments, and of reporting, deleting, favouriting, quoting and notices. It also inherits
 * the UI-runnable, follow, comment, clip and IMission contracts. Most operations report back as a
 * success and failure pair carrying a message.
 */
package com.dorrorel.activity.ui.xbb.inter;

import android.view.View;

import com.dorrorel.activity.ui.base.runnable.UIRunnableHelper;
import com.dorrorel.activity.ui.xbb.data.XBBReplyItem;
import com.dorrorel.activity.util.ClipListener;
import com.dorrorel.comp.views.floating.IMission;
import com.dorrorel.data.entity.NoteImageEntity;
import com.dorrorel.data.entity.XBBDetail;
import com.dorrorel.data.entity.XBBSourceInfo;
import com.dorrorel.data.entity.XbbItemInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface XBBDetailInteractor extends UIRunnableHelper, XBBDetailFollowInteractor, XBBDetailCommentInteractor, ClipListener, IMission {
    void onSuccess(XBBDetail data);

    void onOffline(String msg);

    void onFailure(String msg);

    void onProgress(int progress);

    void onReportSuccess(String msg);

    void onReportFailure(String msg);

    void onLoadMoreStart();

    void onLoadMoreCommentFailure(String msg);

    /**
     * isRefresh tells the implementer whether data replaces the list or appends to it.
     */
    void onLoadMoreCommentSuccess(boolean isRefresh, List<XBBReplyItem> data);

    void onDeleteSuccess(String msg);

    void onDeleteFailure(String msg);

    void onParseUri(View view, String uri);

    void onVideoClicked(String url, String title, String imgUrl, long duration, int length);

    void onGetCommentEmpty();

    void onLoadCommentFailure(String msg);

    void onGetCommentSuccess(boolean refreshFollow, @NotNull List<XBBReplyItem> data);

    void onLoadCommentStart();

    void onFavoriteSuccess(String msg);

    void onFavoriteFailure(String msg);

    void onCommentReportSuccess(String msg);

    void onCommentReportFailure(String msg);

    void onNoticeClick(int replyId, XBBSourceInfo info);

    /**
     * Unlike the other results, this one reports an int error code rather than a message.
     */
    void onNoticeSuccess(int errorCode);

    void onSendQuoteSuccess(XbbItemInfo info, String msg);

    void onSendQuoteFail(XbbItemInfo info, String msg);

    /**
     * The only member that returns data instead of receiving it: the implementer supplies its
     * current note images.
     */
    List<NoteImageEntity> getNoteImages();
}
