/*
 * Finds the five views of a TopicListHolder row by id and assigns them to its fields.
 * Utils.findRequiredViewAsType fails if a view is missing or has another type. unbind clears the
 * fields again.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.lib.R;

public class TopicListHolder_ViewBinding implements Unbinder {
    private TopicListHolder target;

    public TopicListHolder_ViewBinding(TopicListHolder target, View source) {
        this.target = target;

        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", SimpleDraweeView.class);
        target.mTvSection = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_section, "field 'mTvSection'", TextView.class);
        target.mTvSeeNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_see_num, "field 'mTvSeeNum'", TextView.class);
        target.mFrameRoot = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.frame_root, "field 'mFrameRoot'", FrameLayout.class);
        // This is a plain View, so only its presence is checked, not its class.
        target.mViewSeparate = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_separate, "field 'mViewSeparate'");
    }

    @Override
    public void unbind() {
        TopicListHolder target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
        target.mTvSection = null;
        target.mTvSeeNum = null;
        target.mFrameRoot = null;
        target.mViewSeparate = null;
    }
}
