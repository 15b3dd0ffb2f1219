/*
 * Connects each view field of ArticleRecommendVideoHolder to its view in the inflated row. The
 * constructor looks every id up in the source view, requiring the view to exist and, except for
 * the plain divider View, to match the field's type. unbind clears all those fields again.
 * ButterKnife.bind(this, itemView) in the holder constructor creates this binding, so the ids here
 * must stay in step with the holder's @BindView annotations.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.player.VideoListPlayer;
import com.dorrorel.data.R;

public class ArticleRecommendVideoHolder_ViewBinding implements Unbinder {

    private ArticleRecommendVideoHolder target;

    public ArticleRecommendVideoHolder_ViewBinding(ArticleRecommendVideoHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong type, so layout and field must agree.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
        target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvConfirm = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_confirm_delete, "field 'mIvConfirm'", ImageView.class);
        target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete, "field 'mRlConfirmDelete'", RelativeLayout.class);
        target.mTvNotInterest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_not_interest, "field 'mTvNotInterest'", TextView.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.video_player, "field 'mVideoPlayer'", VideoListPlayer.class);
    }

    @Override
    public void unbind() {
        ArticleRecommendVideoHolder target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSdv = null;
        target.mTvLabel = null;
        target.mTvReason = null;
        target.mTvCount = null;
        target.mDivider = null;
        target.mIvDelete = null;
        target.mIvConfirm = null;
        target.mRlConfirmDelete = null;
        target.mTvNotInterest = null;
        target.mVideoPlayer = null;
    }
}
