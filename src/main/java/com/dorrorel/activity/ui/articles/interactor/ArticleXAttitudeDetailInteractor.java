/*
 * Declares callbacks for an attitude detail screen, combining UIRunnableHelper and ClipListener
 * with paired success and failure callbacks for loading, voting and commenting, and with actions
 * on comments.
 */
package com.dorrorel.activity.ui.articles.interactor;

import android.view.View;

import com.dorrorel.activity.ui.base.runnable.UIRunnableHelper;
import com.dorrorel.activity.util.ClipListener;
import com.dorrorel.data.entity.AttitudeVote;
import com.dorrorel.data.entity.Comment;
import com.dorrorel.data.entity.XAttitudeDetail;

public interface ArticleXAttitudeDetailInteractor extends
        UIRunnableHelper,
        ClipListener {

    void onLoadSuccess(XAttitudeDetail attitudeDetail);

    void onLoadFailure(String message);

    /**
     * The vote type travels separately from the AttitudeVote result.
     */
    void voteSuccess(int type, AttitudeVote voteResult);

    void voteFailed(String message);

    void onProgress(int progress);

    void onCommentSuccess(Comment comment, String filePath);

    void onCommentFailure(String message);

    void addPraise(View view, long commentId, int praiseStatus);

    /**
     * The quote receives the quoted user's id and name, the comment id, its text and its floor
     * number together.
     */
    void quoteComment(long userId, long id, String content, String user, int floor);

    void toCommentList();

    void comment();
}
