/*
 * Confirms an unfollow by passing false, the user id and the row's holder, view and position to
 * the presenter's setFollow, mirroring the follow path in FollowRunnable, which passes true.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;

import com.dorrorel.activity.ui.articles.presenter.FilteredPostPresenter;

public class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    private final FollowRunnable followRunnable;
    private final long uid;

    public UnfollowConfirmListener(FollowRunnable followRunnable, long uid) {
        this.followRunnable = followRunnable;
        this.uid = uid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FilteredPostPresenter presenter = followRunnable.eventHandler.fragment.getPresenter();
        presenter.setFollow(false, uid, followRunnable.holder, followRunnable.view, followRunnable.position);
    }
}
