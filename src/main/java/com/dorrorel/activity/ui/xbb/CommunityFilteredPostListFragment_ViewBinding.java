/*
 * Binds the fragment's views in Butter Knife's pattern. The constructor finds the state layout and
 * the list in the given view and stores them in the fragment's fields, then wires the failure
 * layout's click to onFailureRetry through a debouncing listener. unbind clears those fields and
 * the click listener, and may run only once per binding.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CommunityFilteredPostListFragment_ViewBinding implements Unbinder {
    private CommunityFilteredPostListFragment target;

    private View layoutFailureView;

    public CommunityFilteredPostListFragment_ViewBinding(final CommunityFilteredPostListFragment target, View source) {
        this.target = target;

        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        // The failure view is kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onFailureRetry'");
        layoutFailureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // NBS click calls bracket the retry call.
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onFailureRetry(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityFilteredPostListFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mRv = null;

        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
