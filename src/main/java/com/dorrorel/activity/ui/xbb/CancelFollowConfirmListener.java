/*
 * Confirms an unfollow: the dialog's positive button asks the presenter to set follow to false for
 * the stored user id, passing along the task's holder, list and position.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;

public class CancelFollowConfirmListener implements DialogInterface.OnClickListener {
    private final FollowTask followTask;
    private final long uid;

    public CancelFollowConfirmListener(FollowTask followTask, long uid) {
        this.followTask = followTask;
        this.uid = uid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        followTask.userAction.fragment.getPresenter().setFollow(false, uid, followTask.holder, followTask.view, followTask.pos);
    }
}
