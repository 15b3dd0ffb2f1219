/*
 * Assigns CommunityPostHolder's view fields from the inflated row by id, and nulls them on unbind.
 * Every lookup is a required one, so the layout must contain each id with a matching view class.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CommunityPostHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which sets it to null.
     */
    private CommunityPostHolder target;

    public CommunityPostHolder_ViewBinding(CommunityPostHolder target, View source) {
        this.target = target;

        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        // mDivider is a plain View, so the untyped required lookup is enough.
        target.mDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mDivider'");
        target.mTvType = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_type, "field 'mTvType'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunityPostHolder target = this.target;
        // Calling unbind twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the bindings as cleared before the fields are released.
        this.target = null;

        target.mSdv = null;
        target.mTvTitle = null;
        target.mTvLabel = null;
        target.mTvCount = null;
        target.mDivider = null;
        target.mTvType = null;
    }
}
