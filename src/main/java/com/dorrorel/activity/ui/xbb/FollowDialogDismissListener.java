/*
 * Calls the fragment's cancelDialog with the user id and the row holder whenever the unfollow
 * dialog closes, so confirm, cancel and the negative button all end in that same call.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;

public class FollowDialogDismissListener implements DialogInterface.OnDismissListener {
    private final FollowRunnable followRunnable;
    private final long uid;

    public FollowDialogDismissListener(FollowRunnable followRunnable, long uid) {
        this.followRunnable = followRunnable;
        this.uid = uid;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        followRunnable.eventHandler.fragment.cancelDialog(uid, followRunnable.holder);
    }
}
