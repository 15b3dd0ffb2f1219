/*
 * Handles the positive button of the unfollow confirmation dialog. It asks the fragment's
 * presenter to unfollow the uid, passing the row holder, list and position that the FollowTask
 * captured.
 */
package com.dorrorel.activity.ui.articles;

import android.content.DialogInterface;

public class ConfirmUnfollowClickListener implements DialogInterface.OnClickListener {
    public final FollowTask task;
    public final long uid;

    public ConfirmUnfollowClickListener(FollowTask task, long uid) {
        this.task = task;
        this.uid = uid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.listener.fragment.getPresenter().setFollow(false, uid, task.holder, task.view, task.position);
    }
}
