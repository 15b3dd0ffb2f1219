/*
 * Connects an ArticleFragment to its inflated layout. The constructor looks up the refresh layout,
 * recycler view and multi-state view by id, stores them in the fragment's fields, and attaches a
 * debounced click listener on the failure layout that forwards to onFailureRetry. unbind clears
 * those fields and detaches the listener, and may run only once.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    /**
     * Kept only so unbind can remove the listener set below.
     */
    private View layoutFailureView;

    public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming this field if the view is missing or of another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mRefreshLayout'", PullRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.nsl_rv, "field 'mRv'", LoadMoreRecyclerView.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onFailureRetry'");
        layoutFailureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The fragment callback runs between the instrumentation enter and exit calls.
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onFailureRetry(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind call throws.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRv = null;
        target.mMultiStateView = null;

        // Removing the listener drops its captured reference to the fragment.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
