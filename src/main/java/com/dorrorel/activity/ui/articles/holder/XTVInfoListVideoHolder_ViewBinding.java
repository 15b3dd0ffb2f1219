/*
 * Binds the views of a video list row to the fields of XTVInfoListVideoHolder, and later clears
 * them. The constructor finds each view by id in the source view, checks its type and stores it on
 * the target. unbind drops the target reference first and then nulls every field, so a second
 * unbind throws. The ids come from several modules' R classes, so the inflated row layout must
 * define every one of them.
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
import com.dorrorel.comp.club.R;
import com.dorrorel.comp.player.VideoListPlayer2;

public class XTVInfoListVideoHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private XTVInfoListVideoHolder target;

  public XTVInfoListVideoHolder_ViewBinding(XTVInfoListVideoHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception that names the field if the id is
    // absent or the view has another type, so a layout missing any of these ids stops binding at
    // that line.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoListPlayer2.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mLlPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_praise, "field 'mLlPraise'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mRlAd = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_ad, "field 'mRlAd'", RelativeLayout.class);
    target.mTvAdCountdown = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_ad_countdown, "field 'mTvAdCountdown'", TextView.class);
    target.mTvCommingHeader = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_comming_header, "field 'mTvCommingHeader'", TextView.class);
    target.mTvCommingTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_comming_title, "field 'mTvCommingTitle'", TextView.class);
    target.mTvCommingNow = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_comming_now, "field 'mTvCommingNow'", TextView.class);
    target.mTvReplay = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_ad_replay, "field 'mTvReplay'", TextView.class);
    // This id and the next come from other modules' R classes than most lookups here. The same row
    // layout still has to contain them.
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, com.dorrorel.comp.cars.R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XTVInfoListVideoHolder target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once the binding is
    // released.
    target.mVideoPlayer = null;
    target.mTvTitle = null;
    target.mTvPlayCount = null;
    target.mIvComment = null;
    target.mTvComment = null;
    target.mLlComment = null;
    target.mIvCover = null;
    target.mIvPraise = null;
    target.mTvPraise = null;
    target.mLlPraise = null;
    target.mIvMore = null;
    target.mRlAd = null;
    target.mTvAdCountdown = null;
    target.mTvCommingHeader = null;
    target.mTvCommingTitle = null;
    target.mTvCommingNow = null;
    target.mTvReplay = null;
    target.mSdv = null;
    target.mLlBottom = null;
  }
}
