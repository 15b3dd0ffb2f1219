/*
 * Connects the view fields of an ArticleXbbShortHolder to one inflated item layout. It works the
 * same way as the long holder's binding, but with content text, a whole-text label and a picture
 * list in place of the long holder's image, label and description. Each id constant comes from the
 * R class written on its line, drawn from several modules; the unqualified R is the imported
 * com.dorrorel.comp.chat.R. The constructor throws unless it finds every id under source with the
 * expected widget type, and unbind clears the holder reference first, then every field, and may
 * run only once.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.chat.R;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class ArticleXbbShortHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private ArticleXbbShortHolder target;

  /**
   * Lookups run one at a time in the order written, so the first missing or mistyped view stops
   * construction, and the fields bound before it stay set on the holder.
   */
  public ArticleXbbShortHolder_ViewBinding(ArticleXbbShortHolder target, View source) {
    this.target = target;

    // Only this avatar lookup uses the unqualified R, which resolves to the imported chat module
    // class.
    target.mSdvIcon = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mSdvIcon'", SimpleDraweeView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.header_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.header_time, "field 'mTvLevel'", TextView.class);
    target.mLlFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_focus, "field 'mLlFocus'", LinearLayout.class);
    target.mIvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_focus_header, "field 'mIvFocus'", ImageView.class);
    target.mTvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_focus_header, "field 'mTvFocus'", TextView.class);
    // mProgress is bound after the focus views here, unlike in the long holder; the order does not
    // change the outcome because each lookup is independent.
    target.mProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete_header, "field 'mIvDelete'", ImageView.class);
    target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete_header, "field 'mRlConfirmDelete'", RelativeLayout.class);
    target.mIvConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_confirm_delete_header, "field 'mIvConfirmDelete'", ImageView.class);
    target.mTvNotInterest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_not_interest_header, "field 'mTvNotInterest'", TextView.class);
    // The content view must be a LinksClickableTextView; a plain TextView at tv_content fails the
    // type check.
    target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", LinksClickableTextView.class);
    target.mTvWhole = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_whole, "field 'mTvWhole'", TextView.class);
    // mRvPictures only receives its view here; this binding sets no layout manager or adapter on
    // it.
    target.mRvPictures = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_pictures, "field 'mRvPictures'", RecyclerView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mLlPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_praise, "field 'mLlPraise'", LinearLayout.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_more, "field 'mIvMore'", ImageView.class);
    // mDivider is a plain View, so findRequiredView makes no type check.
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
    target.mTvBottomLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_bottom_label, "field 'mTvBottomLabel'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mLinearLoc = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.linear_location, "field 'mLinearLoc'", LinearLayout.class);
    target.mTvLoc = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.tv_location, "field 'mTvLoc'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleXbbShortHolder target = this.target;
    // A second unbind finds null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as released from this
    // point on.
    this.target = null;

    // From here on, holder code that reads any of these fields gets null.
    target.mSdvIcon = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mLlFocus = null;
    target.mIvFocus = null;
    target.mTvFocus = null;
    target.mProgress = null;
    target.mIvDelete = null;
    target.mRlConfirmDelete = null;
    target.mIvConfirmDelete = null;
    target.mTvNotInterest = null;
    target.mTvContent = null;
    target.mTvWhole = null;
    target.mRvPictures = null;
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
