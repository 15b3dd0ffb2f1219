/*
 * Assigns the single title field of a TopicSearchSectionHolder from a source view, and unbind
 * releases it. The lookup throws if the id is missing or is not a TextView.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;

public class TopicSearchSectionHolder_ViewBinding implements Unbinder {
    public TopicSearchSectionHolder holder;

    @UiThread
    public TopicSearchSectionHolder_ViewBinding(TopicSearchSectionHolder target, View source) {
        this.holder = target;

        target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSearchSectionHolder target = holder;
        // Clearing holder first makes any later unbind throw "Bindings already cleared." instead
        // of nulling the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.mTvSection = null;
    }
}
