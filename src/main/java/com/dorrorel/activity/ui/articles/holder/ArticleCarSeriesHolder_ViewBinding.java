/*
 * Looks up each view of an ArticleCarSeriesHolder row by id and stores it in the matching holder
 * field, and unbind clears those fields again. Each lookup must find a view of the stated type, or
 * construction fails; the description string names the field in that error. unbind works once:
 * after the first call target is null, so a second call throws.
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

public class ArticleCarSeriesHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null means the bindings have already been cleared.
     */
    private ArticleCarSeriesHolder target;

    public ArticleCarSeriesHolder_ViewBinding(ArticleCarSeriesHolder target, View source) {
        this.target = target;

        // Ids come from several resource classes, and each must resolve to a view inside this
        // row's layout.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        // mDivider is looked up as a plain View, so no type check is applied to it.
        target.mDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mDivider'");
        target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvConfirm = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_confirm_delete, "field 'mIvConfirm'", ImageView.class);
        target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete, "field 'mRlConfirmDelete'", RelativeLayout.class);
        target.mTvNotInterest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_not_interest, "field 'mTvNotInterest'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after target is nulled, which is what marks
        // the binding as used.
        ArticleCarSeriesHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.mSdv = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvLabel = null;
        target.mTvCount = null;
        target.mDivider = null;
        target.mIvDelete = null;
        target.mIvConfirm = null;
        target.mRlConfirmDelete = null;
        target.mTvNotInterest = null;
    }
}
