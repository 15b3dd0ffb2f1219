/*
 * Connects the five view fields of ArticleRecommendLiveHolder to views under a root view and
 * clears them again. The constructor looks up each id with ButterKnife's required, typed lookup.
 * unbind drops the target reference first and then nulls each field, so it is meant to run once.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class ArticleRecommendLiveHolder_ViewBinding implements Unbinder {
    private ArticleRecommendLiveHolder target;

    public ArticleRecommendLiveHolder_ViewBinding(ArticleRecommendLiveHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleRecommendLiveHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSdv = null;
        target.mTvLabel = null;
        target.mTvStatus = null;
        target.mTvCount = null;
    }
}
