/*
 * Handles the negative button of the unfollow confirmation dialog. It closes the dialog and swaps
 * the row's progress indicator back to its follow control, without sending any request.
 */
package com.dorrorel.activity.ui.articles;

import android.content.DialogInterface;
import android.view.View;

public class CancelFollowClickListener implements DialogInterface.OnClickListener {
    public final FollowTask task;

    public CancelFollowClickListener(FollowTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.holder.getMProgress().setVisibility(View.GONE);
        task.holder.getMLlFollow().setVisibility(View.VISIBLE);
    }
}
