/*
 * Binds the fourteen view fields of XAttitudeDetailCommentHolder to views found by id in the row,
 * and clears them again on unbind. findRequiredViewAsType also checks each view's class, while the
 * divider and the praise area are looked up as plain View. Most ids come from this module's R, but
 * the name and content ids come from the data module's R and the time and divider ids from the db
 * module's R.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.view.FloorsLayout;

public class XAttitudeDetailCommentHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null afterwards marks the binding as used up.
   */
  private XAttitudeDetailCommentHolder target;

  public XAttitudeDetailCommentHolder_ViewBinding(XAttitudeDetailCommentHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes ButterKnife fail here with the quoted field
    // description in its message.
    target.mSdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_portrait, "field 'mSdvIcon'", SimpleDraweeView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
    target.mIvReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'mIvReply'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mSdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'mSdvImage'", SimpleDraweeView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FloorsLayout.class);
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    // The divider and the praise area are used only through View methods, so no type check is
    // requested.
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
    target.mViewPraise = Utils.findRequiredView(source, R.id.view_praise, "field 'mViewPraise'");
  }

  @Override
  public void unbind() {
    XAttitudeDetailCommentHolder target = this.target;
    // A second unbind is rejected with IllegalStateException rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the inflated views.
    target.mSdvIcon = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mTvLabel = null;
    target.mTvTime = null;
    target.mIvPraise = null;
    target.mTvPraiseCount = null;
    target.mIvReply = null;
    target.mTvContent = null;
    target.mSdvImage = null;
    target.mFl = null;
    target.mLlOperation = null;
    target.mDivider = null;
    target.mViewPraise = null;
  }
}
