/*
 * Connects an ArticleAttitudeHolder's eight view fields to the views inside its row, and clears
 * them again. The constructor looks up each id in the source view and stores the result in the
 * holder field of the same name. unbind nulls those fields and drops the target, so a second
 * unbind throws.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class ArticleAttitudeHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state marks a binding that is already
   * released.
   */
  private ArticleAttitudeHolder target;

  public ArticleAttitudeHolder_ViewBinding(ArticleAttitudeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another class. The
    // quoted field name appears in that failure message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mLlAttitude = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_attitude, "field 'mLlAttitude'", LinearLayout.class);
    target.mTvPositive = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_positive, "field 'mTvPositive'", TextView.class);
    target.mIvVs = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_vs, "field 'mIvVs'", ImageView.class);
    target.mTvOpposition = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_opposition, "field 'mTvOpposition'", TextView.class);
    // The divider is looked up as a plain View, so no class check applies to it.
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields are nulled, so any later call reaches the
    // IllegalStateException.
    ArticleAttitudeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSdv = null;
    target.mTvNumber = null;
    target.mLlAttitude = null;
    target.mTvPositive = null;
    target.mIvVs = null;
    target.mTvOpposition = null;
    target.mDivider = null;
  }
}
