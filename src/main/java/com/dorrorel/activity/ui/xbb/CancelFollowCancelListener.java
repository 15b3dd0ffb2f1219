/*
 * When the unfollow confirmation dialog is cancelled, passes the stored user id and the task's row
 * holder to the fragment's cancelDialog.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;

public class CancelFollowCancelListener implements DialogInterface.OnCancelListener {
    private final FollowTask followTask;
    private final long uid;

    public CancelFollowCancelListener(FollowTask followTask, long id) {
        this.followTask = followTask;
        this.uid = id;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Android dismisses a cancelled dialog as well, so the dismiss listener's identical call
        // follows this one.
        followTask.userAction.fragment.cancelDialog(uid, followTask.holder);
    }
}
