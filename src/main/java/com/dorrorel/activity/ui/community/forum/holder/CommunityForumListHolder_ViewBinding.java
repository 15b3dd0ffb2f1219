/*
 * ButterKnife binding for the post row holder. The constructor finds each of the seven annotated
 * views in the row and assigns it to the holder, and unbind nulls them again.
 * findRequiredViewAsType throws when a view is absent or of the wrong class, so the layout must
 * contain every id.
 */
package com.dorrorel.activity.ui.community.forum.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class CommunityForumListHolder_ViewBinding implements Unbinder {
  private CommunityForumListHolder target;

  @UiThread
  public CommunityForumListHolder_ViewBinding(CommunityForumListHolder target, View source) {
    this.target = target;

    target.mRlPost = Utils.findRequiredViewAsType(source, R.id.rl_communtiy_post, "field 'mRlPost'", RelativeLayout.class);
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'mTvForumName'", TextView.class);
    target.mTvReplyCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvReplyCount'", TextView.class);
    // The divider field is a plain View, so it uses the lookup that does no type cast.
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mDivider'");
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityForumListHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail at once rather than
    // touch a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPost = null;
    target.mSdv = null;
    target.mTvTitle = null;
    target.mTvForumName = null;
    target.mTvReplyCount = null;
    target.mDivider = null;
    target.mTvType = null;
  }
}
