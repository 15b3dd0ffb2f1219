/*
 * Connects the view fields of an ArticleXbbLongHolder to the views inside one inflated item
 * layout, and later releases them. The constructor looks up each field's id under the source view
 * with ButterKnife's Utils and writes the typed result straight into the holder's fields. Because
 * of that, those fields must be visible to this class from the same package. unbind drops the
 * holder reference first and then sets every bound field back to null, and it may run only once.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class ArticleXbbLongHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private ArticleXbbLongHolder target;

  /**
   * source is the view that is searched; every id below must exist beneath it or that lookup
   * throws IllegalStateException, with the quoted text naming the field in the message.
   */
  public ArticleXbbLongHolder_ViewBinding(ArticleXbbLongHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call also checks the found view against the given class, so a
    // layout that uses another widget type for an id fails here, at construction.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mSdvIcon = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mSdvIcon'", SimpleDraweeView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'mTvName'", TextView.class);
    // The field name and the id differ here: mTvLevel receives the view with id header_time, so
    // look for header_time in the layout when changing this text.
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.header_time, "field 'mTvLevel'", TextView.class);
    target.mLlFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'mLlFocus'", LinearLayout.class);
    target.mIvFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus_header, "field 'mIvFocus'", ImageView.class);
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus_header, "field 'mTvFocus'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_header, "field 'mIvDelete'", ImageView.class);
    target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, R.id.rl_confirm_delete_header, "field 'mRlConfirmDelete'", RelativeLayout.class);
    target.mIvConfirmDelete = Utils.findRequiredViewAsType(source, R.id.iv_confirm_delete_header, "field 'mIvConfirmDelete'", ImageView.class);
    target.mTvNotInterest = Utils.findRequiredViewAsType(source, R.id.tv_not_interest_header, "field 'mTvNotInterest'", TextView.class);
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", LinksClickableTextView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mLlPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'mLlPraise'", LinearLayout.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    // mDivider is held as a plain View, so findRequiredView is used and no type check is made.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mTvBottomLabel = Utils.findRequiredViewAsType(source, R.id.tv_bottom_label, "field 'mTvBottomLabel'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mLinearLoc = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'mLinearLoc'", LinearLayout.class);
    target.mTvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLoc'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and cleared before the fields are nulled, so a second
    // call sees null and throws.
    ArticleXbbLongHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, holder code that reads any of these fields gets null.
    target.mProgress = null;
    target.mSdvIcon = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mLlFocus = null;
    target.mIvFocus = null;
    target.mTvFocus = null;
    target.mIvDelete = null;
    target.mRlConfirmDelete = null;
    target.mIvConfirmDelete = null;
    target.mTvNotInterest = null;
    target.mSdv = null;
    target.mTvLabel = null;
    target.mTvDes = null;
    target.mIvPraise = null;
    target.mTvPraise = null;
    target.mLlPraise = null;
    target.mIvComment = null;
    target.mTvComment = null;
    target.mLlComment = null;
    target.mIvMore = null;
    target.mDivider = null;
    target.mTvBottomLabel = null;
    target.mTvReason = null;
    target.mLinearLoc = null;
    target.mTvLoc = null;
  }
}
