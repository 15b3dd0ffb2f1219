/*
 * Connects CommunityBigImageHolder's fields to views looked up by id in the row layout, then
 * clears them again on unbind. The holder and the layout must agree: each lookup is a required
 * one.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class CommunityBigImageHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind. A null value means the bindings have already been
     * cleared.
     */
    private CommunityBigImageHolder target;

    public CommunityBigImageHolder_ViewBinding(CommunityBigImageHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // not of the given class. The ids come from several R classes, so the layout has to
        // contain ids from each of those modules.
        target.mLlBigImage = Utils.findRequiredViewAsType(source, R.id.ll_big_image, "field 'mLlBigImage'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvForumName = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvForumName'", TextView.class);
        target.mTvReplyCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvReplyCount'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // Uses the untyped lookup because mDivider is declared as a plain View.
        target.mDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mDivider'");
    }

    @Override
    public void unbind() {
        CommunityBigImageHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so the check above catches any later call.
        this.target = null;

        target.mLlBigImage = null;
        target.mTvTitle = null;
        target.mSdv = null;
        target.mTvForumName = null;
        target.mTvReplyCount = null;
        target.mTvType = null;
        target.mDivider = null;
    }
}
