/*
 * Carries out a follow tap on a suggested-user row, but only when the user is logged in. It hides
 * the follow button, shows a spinner and marks the user as loading in the adapter. If the adapter
 * reports the user as not followed, it asks the presenter to follow them at once. Otherwise it
 * shows a confirmation dialog whose listeners receive this runnable and finish or undo the work.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.PostIrUserEntity;

public class FollowRunnable extends UIRunnableImpl {
    public final CommunityPostEventHandler eventHandler;
    public final PostIrUserEntity entity;
    public final CommunityIrUserItemHolder holder;
    public final RecyclerView view;
    public final int position;

    public FollowRunnable(CommunityPostEventHandler eventHandler, PostIrUserEntity entity, CommunityIrUserItemHolder holder, RecyclerView view, int position) {
        this.eventHandler = eventHandler;
        this.entity = entity;
        this.holder = holder;
        this.view = view;
        this.position = position;

    }

    @Override
    public void uiRun() {

        // When checkLogin is false the row and adapter are left untouched.
        if (eventHandler.fragment.checkLogin()) {
            long uid = entity.getUid();
            holder.getMLlFollow().setVisibility(View.GONE);
            holder.getMProgress().setVisibility(View.VISIBLE);
            eventHandler.fragment.mAdapter.setLoadingStatus(uid);
            if (eventHandler.fragment.mAdapter.isFollow(uid)) {
                if (null != eventHandler.fragment.getContext()) {
                    AttentionSensorUtil.cancelAttentionTrack(String.valueOf(uid), "bbslist");
                    // The dialog is kept on the fragment; its four listeners each get this
                    // runnable so they can reach the holder, view and position, and three of them
                    // also get the uid.
                    eventHandler.fragment.mCancelFollowDialog = new AlertDialog.Builder(eventHandler.fragment.getContext())
                            .setMessage(eventHandler.fragment.getString(R.string.text_cancel_follow))
                            .setOnCancelListener(new FollowDialogCancelListener(this, uid))
                            .setOnDismissListener(new FollowDialogDismissListener(this, uid))
                            .setPositiveButton(R.string.text_confirm, new UnfollowConfirmListener(this, uid))
                            .setNegativeButton(R.string.text_cancel, new CancelFollowNegativeListener(this))
                            .create();
                    eventHandler.fragment.mCancelFollowDialog.show();
                }
            } else {
                AttentionSensorUtil.attentionTrack(String.valueOf(uid), "bbslist");
                eventHandler.fragment.getPresenter().setFollow(true, uid, holder, view, position);
            }
        }
    }
}
