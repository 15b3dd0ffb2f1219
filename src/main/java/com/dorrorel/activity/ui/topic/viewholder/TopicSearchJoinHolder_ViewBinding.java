/*
 * Fills the three label fields of a TopicSearchJoinHolder from a source view, and unbind clears
 * them. It must be built before the holder's onBindView reads these fields.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class TopicSearchJoinHolder_ViewBinding implements Unbinder {
    public TopicSearchJoinHolder holder;

    @UiThread
    public TopicSearchJoinHolder_ViewBinding(TopicSearchJoinHolder target, View source) {
        this.holder = target;

        target.mTvSectionLeft = Utils.findRequiredViewAsType(source, R.id.tv_section_left, "field 'mTvSectionLeft'", TextView.class);
        // The title id comes from the club module's R class, while the side labels use the
        // activity module's R class, matching the holder's own annotations.
        target.mTvSection = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_section, "field 'mTvSection'", TextView.class);
        target.mTvSectionRight = Utils.findRequiredViewAsType(source, R.id.tv_section_right, "field 'mTvSectionRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSearchJoinHolder target = holder;
        // The holder reference is nulled before the fields are cleared, so a repeated unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.mTvSectionLeft = null;
        target.mTvSection = null;
        target.mTvSectionRight = null;
    }
}
