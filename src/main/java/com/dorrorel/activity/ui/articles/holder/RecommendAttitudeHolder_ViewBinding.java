/*
 * Connects each @BindView field of RecommendAttitudeHolder to its view in the inflated row and
 * clears the fields again in unbind. The constructor runs once per holder on the item view. After
 * unbind the binder is spent, and a second call throws.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class RecommendAttitudeHolder_ViewBinding implements Unbinder {
  /**
   * Holder under binding; null once unbind has run.
   */
  private RecommendAttitudeHolder target;

  /**
   * Each required lookup fails with an exception naming the field if its id is missing from source
   * or the view has another class. The ids come from the data, db and activity modules' R classes.
   */
  public RecommendAttitudeHolder_ViewBinding(RecommendAttitudeHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mLlAttitude = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_attitude, "field 'mLlAttitude'", LinearLayout.class);
    target.mTvPositive = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_positive, "field 'mTvPositive'", TextView.class);
    target.mIvVs = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_vs, "field 'mIvVs'", ImageView.class);
    target.mTvOpposition = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_opposition, "field 'mTvOpposition'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete, "field 'mRlConfirmDelete'", RelativeLayout.class);
    target.mIvConfirm = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_confirm_delete, "field 'mIvConfirm'", ImageView.class);
    target.mTvNotInterest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_not_interest, "field 'mTvNotInterest'", TextView.class);
    // The divider is looked up as a plain View, so no cast is checked.
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    RecommendAttitudeHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear already-cleared fields without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind reaches the throw above.
    this.target = null;

    // Nulls exactly the fields the constructor set, dropping the holder's references to the row's
    // views.
    target.mTvTitle = null;
    target.mSdv = null;
    target.mTvNumber = null;
    target.mLlAttitude = null;
    target.mTvPositive = null;
    target.mIvVs = null;
    target.mTvOpposition = null;
    target.mTvLabel = null;
    target.mTvReason = null;
    target.mIvDelete = null;
    target.mRlConfirmDelete = null;
    target.mIvConfirm = null;
    target.mTvNotInterest = null;
    target.mDivider = null;
  }
}
