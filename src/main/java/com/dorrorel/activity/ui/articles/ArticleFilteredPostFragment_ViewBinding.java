/*
 * Attaches an ArticleFilteredPostFragment's view fields to views found in a source hierarchy, and
 * gives its failure layout a debounced click listener. The listener calls onFailureClick and then
 * onFailureRetry. unbind reverses this: it clears the fields and the listener, and a second call
 * throws.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleFilteredPostFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Nulling it marks the binding as cleared.
     */
    private ArticleFilteredPostFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View layoutFailureView;

    public ArticleFilteredPostFragment_ViewBinding(final ArticleFilteredPostFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the
        // description string names the field in that error.
        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'",
                EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'",
                CoordinatorLayout.class);
        View view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure,
                "method 'onFailureClick' and method 'onFailureRetry'");
        layoutFailureView = view;
        // Rapid repeat clicks are filtered before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                // Each click runs both handlers in this order, between the instrumentation enter
                // and exit calls.
                target.onFailureClick(clickedView);
                target.onFailureRetry(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleFilteredPostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind fails at the check above instead of
        // touching the fields.
        this.target = null;

        target.mPrl = null;
        target.mMsv = null;
        target.mRv = null;
        target.mCl = null;

        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
