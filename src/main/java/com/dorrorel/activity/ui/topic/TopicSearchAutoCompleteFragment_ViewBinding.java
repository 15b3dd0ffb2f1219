/*
 * Butter Knife binding for the suggestion fragment: the constructor looks up the view with id rv
 * in the source view as a RecyclerView and stores it in target.mRv, and unbind clears that field
 * again.
 */
package com.dorrorel.activity.ui.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class TopicSearchAutoCompleteFragment_ViewBinding implements Unbinder {
    public TopicSearchAutoCompleteFragment target;

    @UiThread
    public TopicSearchAutoCompleteFragment_ViewBinding(TopicSearchAutoCompleteFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSearchAutoCompleteFragment target = this.target;
        // A second unbind throws, because the first one nulls the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
