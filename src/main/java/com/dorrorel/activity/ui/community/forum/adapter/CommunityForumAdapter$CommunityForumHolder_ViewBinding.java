/*
 * ButterKnife binding for the forum card holder. The constructor finds the name text, thread count
 * text and forum image in the inflated row and stores them on the holder, and unbind drops those
 * references again.
 */
package com.dorrorel.activity.ui.community.forum.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class CommunityForumAdapter$CommunityForumHolder_ViewBinding implements Unbinder {
  private CommunityForumAdapter.CommunityForumHolder target;

  @UiThread
  public CommunityForumAdapter$CommunityForumHolder_ViewBinding(
      CommunityForumAdapter.CommunityForumHolder target, View source) {
    this.target = target;

    target.mTvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'mTvForumName'", TextView.class);
    target.mTvForumCount = Utils.findRequiredViewAsType(source, R.id.tv_forum_count, "field 'mTvForumCount'", TextView.class);
    target.mSdvForum = Utils.findRequiredViewAsType(source, R.id.sdv_forum, "field 'mSdvForum'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityForumAdapter.CommunityForumHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call. The holder fields are
    // nulled only after that check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvForumName = null;
    target.mTvForumCount = null;
    target.mSdvForum = null;
  }
}
