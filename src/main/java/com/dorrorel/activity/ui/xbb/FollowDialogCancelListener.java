/*
 * Reacts to the unfollow dialog being cancelled, such as by the back key, by passing the user id
 * and the row holder to the fragment's cancelDialog.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;

public class FollowDialogCancelListener implements DialogInterface.OnCancelListener {
    private final FollowRunnable followRunnable;
    private final long uid;

    public FollowDialogCancelListener(FollowRunnable followRunnable, long uid) {
        this.followRunnable = followRunnable;
        this.uid = uid;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        followRunnable.eventHandler.fragment.cancelDialog(uid, followRunnable.holder);
    }
}
