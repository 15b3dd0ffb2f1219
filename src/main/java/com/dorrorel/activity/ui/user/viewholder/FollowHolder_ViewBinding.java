/*
 * Connects FollowHolder's ten view fields to the views of one row and later disconnects them. The
 * constructor looks up each id in source, checks the view's class and stores it in the matching
 * field. unbind nulls the same fields so the holder no longer references the row's views.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class FollowHolder_ViewBinding implements Unbinder {
  private FollowHolder target;

  public FollowHolder_ViewBinding(FollowHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.mSd = Utils.findRequiredViewAsType(source, R.id.sd_fan_follow, "field 'mSd'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_fan_follow, "field 'mTvName'", TextView.class);
    target.mTvFanCount = Utils.findRequiredViewAsType(source, R.id.tv_fan_count, "field 'mTvFanCount'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'mTvFollowCount'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_fan_follow, "field 'mLl'", LinearLayout.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow_icon, "field 'mTvBtn'", TextView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow_progress, "field 'mRlProgress'", RelativeLayout.class);
    target.mRlFanFollow = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow, "field 'mRlFanFollow'", RelativeLayout.class);
    target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
    target.mRlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_follow, "field 'mRlFollow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FollowHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSd = null;
    target.mTvName = null;
    target.mTvFanCount = null;
    target.mTvFollowCount = null;
    target.mLl = null;
    target.mTvBtn = null;
    target.mRlProgress = null;
    target.mRlFanFollow = null;
    target.mVip = null;
    target.mRlFollow = null;
  }
}
