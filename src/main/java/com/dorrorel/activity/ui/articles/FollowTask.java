/*
 * Runs the follow or unfollow action for one recommended-user row on the UI thread. After a login
 * check, it hides the row's follow control behind a progress indicator and marks the uid as
 * loading in the post adapter. A uid that is already followed gets a confirmation dialog, and that
 * dialog's listeners take over from there. A uid that is not followed is followed at once through
 * the presenter.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.PostIrUserEntity;

public class FollowTask extends UIRunnableImpl {
      public final UserActionListener listener;
      public final PostIrUserEntity entity;
      public final CommunityIrUserItemHolder holder;
      public final RecyclerView view;
      public final int position;

      public FollowTask(UserActionListener listener, PostIrUserEntity entity, CommunityIrUserItemHolder holder, RecyclerView view, int position) {
          this.listener = listener;
          this.entity = entity;
          this.holder = holder;
          this.view = view;
          this.position = position;
      }

      @Override
      public void uiRun() {
          // When the login check fails, nothing happens, not even the progress swap.
          if (listener.fragment.checkLogin()) {
              long uid = entity.getUid();
              holder.getMLlFollow().setVisibility(View.GONE);
              holder.getMProgress().setVisibility(View.VISIBLE);
              // The uid is marked as loading in the adapter before its follow state is read.
              ArticleFilteredPostFragment.getPostAdapter(listener.fragment).setLoadingStatus(uid);
              if (ArticleFilteredPostFragment.getPostAdapter(listener.fragment).isFollow(uid)) {
                  // Building the dialog needs a context, so no dialog is shown when the fragment
                  // has none.
                  if (listener.fragment.getContext() != null) {
                      AttentionSensorUtil.cancelAttentionTrack(String.valueOf(uid), "bbslist");
                      //未关注发关注，已关注请求取消关注
                      ArticleFilteredPostFragment.setFollowDialog(listener.fragment, new AlertDialog.Builder(listener.fragment.getContext())
                              .setMessage(listener.fragment.getString(R.string.text_cancel_follow))
                              .setOnCancelListener(new UnfollowCancelListener(this, uid))
                              .setOnDismissListener(new UnfollowDismissListener(this, uid))
                              .setPositiveButton(R.string.text_confirm, new ConfirmUnfollowClickListener(this, uid))
                              .setNegativeButton(R.string.text_cancel, new CancelFollowClickListener(this))
                              .create());
                      // The dialog is stored on the fragment before it is shown, so
                      // getFollowDialog can reach it later.
                      ArticleFilteredPostFragment.getFollowDialog(listener.fragment).show();
                  }
              } else {
                  //未关注发关注，已关注请求取消关注
                  AttentionSensorUtil.attentionTrack(String.valueOf(uid), "bbslist");
                  // Following needs no confirmation, so true asks the presenter to follow this uid
                  // for the row at this position.
                  listener.fragment.getPresenter().setFollow(true, uid, holder, view, position);
              }
          }
      }
  }
