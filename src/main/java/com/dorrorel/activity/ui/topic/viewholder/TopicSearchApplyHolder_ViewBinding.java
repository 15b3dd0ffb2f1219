/*
 * Fills each view field of a TopicSearchApplyHolder by looking up its id in a source view, and
 * unbind nulls those fields again. The constructor has to run before the holder touches its views,
 * and unbind may run only once.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.lib.R;

public class TopicSearchApplyHolder_ViewBinding implements Unbinder {
    public TopicSearchApplyHolder holder;

    @UiThread
    public TopicSearchApplyHolder_ViewBinding(TopicSearchApplyHolder target, View source) {
        this.holder = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails at bind time.
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", SimpleDraweeView.class);
        target.mTvSection = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_section, "field 'mTvSection'", TextView.class);
        target.mTvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'mTvSeeNum'", TextView.class);
        target.mViewSpace = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_space, "field 'mViewSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSearchApplyHolder target = holder;
        // A null holder marks bindings already cleared, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.mIv = null;
        target.mTvSection = null;
        target.mTvSeeNum = null;
        target.mViewSpace = null;
    }
}
