/*
 * Runs when the unfollow confirmation dialog is cancelled, for example with the back key. It
 * passes the uid and row holder to the fragment's cancelDialog.
 */
package com.dorrorel.activity.ui.articles;

import android.content.DialogInterface;

public class UnfollowCancelListener implements DialogInterface.OnCancelListener {
    public final FollowTask task;
    public final long uid;

    public UnfollowCancelListener(FollowTask task, long uid) {
        this.task = task;
        this.uid = uid;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.listener.fragment.cancelDialog(uid, task.holder);
    }
}
