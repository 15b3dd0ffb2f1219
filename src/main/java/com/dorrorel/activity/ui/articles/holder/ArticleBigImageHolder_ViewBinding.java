/*
 * Connects the ten view fields of ArticleBigImageHolder to views in its row and clears them on
 * unbind. The ids come from the data, comp.db, comp.club and activity R classes, and they must
 * match the holder's @BindView annotations. unbind nulls only these view fields and leaves the
 * holder's mListener as it is.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class ArticleBigImageHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. A null value means the fields were already released.
   */
  private ArticleBigImageHolder target;

  public ArticleBigImageHolder_ViewBinding(ArticleBigImageHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the row or the view is of another class. The
    // quoted field name is used in that failure message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete, "field 'mRlConfirmDelete'", RelativeLayout.class);
    target.mIvConfirm = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_confirm_delete, "field 'mIvConfirm'", ImageView.class);
    target.mTvNotInterest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_not_interest, "field 'mTvNotInterest'", TextView.class);
    // The divider is taken as a plain View, with no class check, because the holder declares it as
    // View.
    target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is cleared first, so a repeated unbind reaches the
    // exception while this call can still null the holder's fields.
    ArticleBigImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSdv = null;
    target.mTvLabel = null;
    target.mTvReason = null;
    target.mTvCount = null;
    target.mIvDelete = null;
    target.mRlConfirmDelete = null;
    target.mIvConfirm = null;
    target.mTvNotInterest = null;
    target.mDivider = null;
  }
}
