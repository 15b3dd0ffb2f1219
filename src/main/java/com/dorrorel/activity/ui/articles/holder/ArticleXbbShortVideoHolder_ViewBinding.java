/*
 * Wires every view field of an ArticleXbbShortVideoHolder to its child in an inflated item view
 * through ButterKnife's Utils lookups, and releases those references again in unbind. The
 * constructor must run after the item layout is inflated, because each lookup searches the given
 * source view. The holder's fields are usable only between construction and unbind. The binder
 * keeps the holder in target, and that field also records whether the bindings are still live.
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
import com.dorrorel.comp.player.VideoListPlayer;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

/**
 * Implements Unbinder so a caller can keep one handle and release all view references with a
 * single unbind call.
 */
public class ArticleXbbShortVideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set in the constructor and set to null by the first unbind.
   */
  private ArticleXbbShortVideoHolder target;

  /**
   * Looks up each view by id under source. Every lookup is required, so an id absent from the
   * layout, or a view of the wrong class, fails the whole binding with an exception whose text
   * names the field string passed in.
   */
  public ArticleXbbShortVideoHolder_ViewBinding(ArticleXbbShortVideoHolder target, View source) {
    this.target = target;

    target.mLlFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'mLlFocus'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // Ids here come from several modules' R classes, not only this module's, so the layout must
    // contain views with those exact ids.
    target.mSdvIcon = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.avatar, "field 'mSdvIcon'", SimpleDraweeView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.header_time, "field 'mTvLevel'", TextView.class);
    target.mIvFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus_header, "field 'mIvFocus'", ImageView.class);
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus_header, "field 'mTvFocus'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_header, "field 'mIvDelete'", ImageView.class);
    target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, R.id.rl_confirm_delete_header, "field 'mRlConfirmDelete'", RelativeLayout.class);
    target.mIvConfirmDelete = Utils.findRequiredViewAsType(source, R.id.iv_confirm_delete_header, "field 'mIvConfirmDelete'", ImageView.class);
    target.mTvNotInterest = Utils.findRequiredViewAsType(source, R.id.tv_not_interest_header, "field 'mTvNotInterest'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", LinksClickableTextView.class);
    target.mTvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'mTvWhole'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.video_player, "field 'mVideoPlayer'", VideoListPlayer.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mLlPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'mLlPraise'", LinearLayout.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    // Bound as a plain View with no type cast, so any view class at this id is accepted.
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
    target.mTvBottomLabel = Utils.findRequiredViewAsType(source, R.id.tv_bottom_label, "field 'mTvBottomLabel'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mLinearLoc = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'mLinearLoc'", LinearLayout.class);
    target.mTvLoc = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.tv_location, "field 'mTvLoc'", TextView.class);
  }

  /**
   * Clears the holder's view references so they no longer keep the item view reachable; may be
   * called only once per binder.
   */
  @Override
  public void unbind() {
    ArticleXbbShortVideoHolder target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder stops referencing the holder and any later call reaches the
    // throw above.
    this.target = null;

    // Each field set by the constructor is nulled here; a field added to one list must also be
    // added to the other.
    target.mLlFocus = null;
    target.mProgress = null;
    target.mSdvIcon = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mIvFocus = null;
    target.mTvFocus = null;
    target.mIvDelete = null;
    target.mRlConfirmDelete = null;
    target.mIvConfirmDelete = null;
    target.mTvNotInterest = null;
    target.mTvContent = null;
    target.mTvWhole = null;
    target.mVideoPlayer = null;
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
