/*
 * Runs the follow-button action for a featured user row once login is confirmed. It swaps the
 * row's follow control for a progress view, marks the id as loading in the adapter, then asks the
 * adapter whether that id is already followed. A user who is not followed is followed directly
 * through the presenter. A followed user gets a confirmation dialog whose listeners each hold this
 * task and use its holder, list and position.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.PostIrUserEntity;

public class FollowTask extends UIRunnableImpl {

    public final CommunityUserActionListener userAction;
    public final PostIrUserEntity entity;
    public final CommunityIrUserItemHolder holder;
    public final RecyclerView view;
    public final int pos;

    public FollowTask(CommunityUserActionListener userAction, PostIrUserEntity entity, CommunityIrUserItemHolder holder, RecyclerView view, int pos) {
        this.userAction = userAction;
        this.entity = entity;
        this.holder = holder;
        this.view = view;
        this.pos = pos;
    }

    @Override
    public void uiRun() {
        // Without a login nothing runs, and the row keeps its follow control.
        if (userAction.fragment.checkLogin()) {
            // 显示加载状态
            long id = entity.getUid();
            holder.getMLlFollow().setVisibility(View.GONE);
            holder.getMProgress().setVisibility(View.VISIBLE);
            CommunityFilteredPostListFragment.getAdapter(userAction.fragment).setLoadingStatus(id);
            // Read after setLoadingStatus; the adapter's answer chooses between following directly
            // and showing the unfollow dialog.
            final boolean follow = CommunityFilteredPostListFragment.getAdapter(userAction.fragment).isFollow(id);

            if (!follow) {
                AttentionSensorUtil.attentionTrack(String.valueOf(id), "bbslist");
                userAction.fragment.getPresenter().setFollow(true, id, holder, view, pos);
            } else {
                Context context = userAction.fragment.getContext();
                // With no context, no dialog is built and the row stays in its loading state.
                if (context != null) {
                    AttentionSensorUtil.cancelAttentionTrack(String.valueOf(id), "bbslist");
                    // Stored on the fragment and read back from it to be shown.
                    CommunityFilteredPostListFragment.setConfirmDialog(userAction.fragment, new AlertDialog.Builder(context)
                            .setMessage(userAction.fragment.getString(R.string.text_cancel_follow))
                            .setOnCancelListener(new CancelFollowCancelListener(this, id))
                            .setOnDismissListener(new CancelFollowDismissListener(this, id))
                            .setPositiveButton(R.string.text_confirm, new CancelFollowConfirmListener(this, id))
                            .setNegativeButton(R.string.text_cancel, new KeepFollowClickListener(this))
                            .create());

                    CommunityFilteredPostListFragment.getConfirmDialog(userAction.fragment).show();
                }
            }
        }
    }
}
