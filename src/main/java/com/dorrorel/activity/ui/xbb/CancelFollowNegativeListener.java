/*
 * Handles the negative button of the unfollow dialog: it closes the dialog and swaps the progress
 * spinner back for the follow button, leaving the follow state untouched.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;
import android.view.View;

public class CancelFollowNegativeListener implements DialogInterface.OnClickListener {
    private final FollowRunnable followRunnable;

    public CancelFollowNegativeListener(FollowRunnable followRunnable) {
        this.followRunnable = followRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        followRunnable.holder.getMProgress().setVisibility(View.GONE);
        followRunnable.holder.getMLlFollow().setVisibility(View.VISIBLE);
    }
}
