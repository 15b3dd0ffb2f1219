/*
 * Runs whenever the unfollow confirmation dialog closes, whether a button or a cancel closed it.
 * It passes the uid and row holder to the fragment's cancelDialog.
 */
package com.dorrorel.activity.ui.articles;

import android.content.DialogInterface;

public class UnfollowDismissListener implements DialogInterface.OnDismissListener {
    public final FollowTask task;
    public final long uid;

    public UnfollowDismissListener(FollowTask task, long uid) {
        this.task = task;
        this.uid = uid;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.listener.fragment.cancelDialog(uid, task.holder);
    }
}
