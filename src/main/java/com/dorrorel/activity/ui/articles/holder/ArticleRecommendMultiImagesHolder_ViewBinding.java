/*
 * Connects ArticleRecommendMultiImagesHolder's view fields to the views under a root view and
 * clears them again on unbind. Each single field is looked up by id with ButterKnife's required,
 * typed lookup. The three image views are collected into one list in sdv1, sdv2, sdv3 order, the
 * order onBindView indexes them by. unbind may run once: it takes and clears the target reference,
 * then nulls every field including the image list.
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

public class ArticleRecommendMultiImagesHolder_ViewBinding implements Unbinder {
    private ArticleRecommendMultiImagesHolder target;

    public ArticleRecommendMultiImagesHolder_ViewBinding(ArticleRecommendMultiImagesHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        // mDivider is typed as a plain View, so it uses the untyped lookup with no cast.
        target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mIvConfirm = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_confirm_delete, "field 'mIvConfirm'", ImageView.class);
        target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete, "field 'mRlConfirmDelete'", RelativeLayout.class);
        target.mTvNotInterest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_not_interest, "field 'mTvNotInterest'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);

        // listFilteringNull drops null entries, though the required lookups inside it throw when
        // an id is missing rather than yield null.
        target.mSdvs = Utils.listFilteringNull(
                Utils.<SimpleDraweeView>findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.sdv1, "field 'mSdvs'", SimpleDraweeView.class),
                Utils.<SimpleDraweeView>findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.sdv2, "field 'mSdvs'", SimpleDraweeView.class),
                Utils.<SimpleDraweeView>findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.sdv3, "field 'mSdvs'", SimpleDraweeView.class));
    }

    @Override
    public void unbind() {
        ArticleRecommendMultiImagesHolder target = this.target;
        // A second call throws IllegalStateException because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvCount = null;
        target.mIvDelete = null;
        target.mDivider = null;
        target.mTvLabel = null;
        target.mTvReason = null;
        target.mIvConfirm = null;
        target.mRlConfirmDelete = null;
        target.mTvNotInterest = null;
        target.mTvTime = null;

        target.mSdvs = null;
    }
}
