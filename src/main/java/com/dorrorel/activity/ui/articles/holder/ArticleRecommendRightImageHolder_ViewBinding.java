/*
 * Finds each view of an ArticleRecommendRightImageHolder row by id, stores it into the holder's
 * fields, and clears them on unbind. The constructor runs once with the inflated row as source,
 * and unbind may follow once.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class ArticleRecommendRightImageHolder_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null so that a second call can
     * be detected.
     */
    private ArticleRecommendRightImageHolder target;

    public ArticleRecommendRightImageHolder_ViewBinding(ArticleRecommendRightImageHolder target, View source) {
        this.target = target;

        // Each required lookup fails if the id is absent or the view has a different type, and it
        // names the field in the message; these ids must match the holder's annotated ids.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        // The divider is looked up without a type check because its field is a plain View.
        target.mDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mDivider'");
        target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvConfirm = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_confirm_delete, "field 'mIvConfirm'", ImageView.class);
        target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete, "field 'mRlConfirmDelete'", RelativeLayout.class);
        target.mTvNotInterest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_not_interest, "field 'mTvNotInterest'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleRecommendRightImageHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind throws instead of silently clearing an
        // already released holder.
        this.target = null;

        // Dropping every view reference stops the holder from keeping the row's views alive.
        target.mSdv = null;
        target.mTvTitle = null;
        target.mTvLabel = null;
        target.mTvReason = null;
        target.mTvCount = null;
        target.mDivider = null;
        target.mIvDelete = null;
        target.mIvConfirm = null;
        target.mRlConfirmDelete = null;
        target.mTvNotInterest = null;
        target.mTvTime = null;
    }
}
