/*
 * Binds the six views of the right-image row (image, title, count, label, divider and time) into
 * an ArticleRightImageHolder by id, and unbind() sets them back to null. The lookups all happen in
 * the constructor, so a missing or mistyped view throws there instead of when the holder first
 * binds.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class ArticleRightImageHolder_ViewBinding implements Unbinder {
    private ArticleRightImageHolder target;

    public ArticleRightImageHolder_ViewBinding(ArticleRightImageHolder target, View source) {
        this.target = target;

        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
        // The divider is fetched as a plain View, matching the holder's View field.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleRightImageHolder target = this.target;
        // A second unbind() throws because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdv = null;
        target.mTvTitle = null;
        target.mTvCount = null;
        target.mTvLabel = null;
        target.mDivider = null;
        target.mTvTime = null;
    }
}
