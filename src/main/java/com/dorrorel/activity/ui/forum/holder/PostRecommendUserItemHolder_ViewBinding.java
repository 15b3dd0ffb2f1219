/*
 * Connects the holder's ten annotated fields to views in the inflated row. The constructor looks
 * up each view by id inside the source view and assigns it to the matching field. A view that is
 * missing or of the wrong type makes ButterKnife throw, and the message names the field. unbind
 * reverses this: it sets every field back to null and forgets the holder, and a second call
 * throws.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.geo.R;

public class PostRecommendUserItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, and that null is what marks the bindings
   * as cleared.
   */
  private PostRecommendUserItemHolder target;

  @UiThread
  public PostRecommendUserItemHolder_ViewBinding(PostRecommendUserItemHolder target,
      View source) {
    this.target = target;

    // The ids come from several R classes. The unqualified R is the one imported from the geo
    // component, so only sdv_user is resolved through it.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv_user, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_focus, "field 'mIvFocus'", ImageView.class);
    target.mTvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mLlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
    target.mRlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_follow, "field 'mRlFollow'", RelativeLayout.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mTvRecommend = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
  }

  @Override
  public void unbind() {
    PostRecommendUserItemHolder target = this.target;
    // Guards against a double unbind, which would otherwise quietly null fields that were already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the guard
    // above.
    this.target = null;

    // Nulling the fields lets the holder stop holding references to the row's views.
    target.mSdv = null;
    target.mTvName = null;
    target.mIvFocus = null;
    target.mTvFocus = null;
    target.mProgress = null;
    target.mLlFollow = null;
    target.mRlFollow = null;
    target.mIvVip = null;
    target.mRlContent = null;
    target.mTvRecommend = null;
  }
}
