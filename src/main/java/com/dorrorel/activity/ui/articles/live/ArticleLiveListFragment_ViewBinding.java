/*
 * Looks up the fragment's refresh layout, multi-state container and endless list in the inflated
 * source view and assigns them straight to the fragment's fields. It then attaches a debounced
 * click listener to the failure layout that calls the fragment's retry. The constructor needs a
 * source view that already holds every id. unbind reverses each assignment, detaches the listener
 * and works only once.
 */
package com.dorrorel.activity.ui.articles.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleLiveListFragment_ViewBinding implements Unbinder {
    private ArticleLiveListFragment target;

    /**
     * The fragment has no field for the failure layout, so this reference is kept only so unbind
     * can remove its click listener.
     */
    private View layoutFailureView;

    public ArticleLiveListFragment_ViewBinding(final ArticleLiveListFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", PullRefreshLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        // The list and failure-layout ids come from other modules' R classes, so the source view
        // must contain views from those layouts too.
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        layoutFailureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The instrumentation enter and exit calls bracket retry; if retry throws, the
                // exit call is skipped.
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.retry(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleLiveListFragment target = this.target;
        // Nulling target first makes a second unbind fail here rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mMsv = null;
        target.mRv = null;

        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
