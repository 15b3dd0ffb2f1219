/*
 * Finds the three views PostDraftsFragment needs inside the given source view and stores them in
 * its fields, failing if one is missing or has the wrong type. unbind nulls them again and may run
 * only once.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class PostDraftsFragment_ViewBinding implements Unbinder {
    private PostDraftsFragment target;

    public PostDraftsFragment_ViewBinding(PostDraftsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent, and the message names the field.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        PostDraftsFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mMsv = null;
        target.mCl = null;
    }
}
