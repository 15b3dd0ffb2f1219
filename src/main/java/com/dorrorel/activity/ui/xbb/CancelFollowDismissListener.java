/*
 * Runs on every dismissal of the unfollow confirmation dialog, including after either button, and
 * hands the stored user id and the task's holder to the fragment's cancelDialog.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;

public class CancelFollowDismissListener implements DialogInterface.OnDismissListener {
    private final FollowTask followTask;
    private final long uid;

    public CancelFollowDismissListener(FollowTask followTask, long id) {
        this.followTask = followTask;
        this.uid = id;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        followTask.userAction.fragment.cancelDialog(uid, followTask.holder);
    }
}
