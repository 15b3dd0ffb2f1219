/*
 * Keeps the follow when the negative button is pressed: dismisses the dialog, hides the row's
 * progress view and shows its follow control again.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;
import android.view.View;

public class KeepFollowClickListener implements DialogInterface.OnClickListener {
    private final FollowTask followTask;

    public KeepFollowClickListener(FollowTask followTask) {
        this.followTask = followTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        followTask.holder.getMProgress().setVisibility(View.GONE);
        followTask.holder.getMLlFollow().setVisibility(View.VISIBLE);
    }
}
