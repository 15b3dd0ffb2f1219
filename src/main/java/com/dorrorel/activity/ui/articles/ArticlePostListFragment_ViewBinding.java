/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends clicks on the
 * failure layout to onRetryClick. unbind reverses this, clears the fields and allows only one
 * call.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticlePostListFragment_ViewBinding implements Unbinder {
    private ArticlePostListFragment target;

    public ArticlePostListFragment_ViewBinding(ArticlePostListFragment target, View source) {
        this.target = target;

        // Each required lookup fails straight away when the layout lacks the id or the view has
        // another type.
        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        View view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
        view2131298089 = view;
        // The debouncing listener drops rapid repeat clicks, and the retry call is wrapped in
        // click-event instrumentation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onRetryClick(p0);NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private View view2131298089;
    @Override
    public void unbind() {
        ArticlePostListFragment target = this.target;
        // A second call throws, because the target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPrl = null;
        target.mRv = null;
        target.mMsv = null;
        target.mCl = null;

        // Removes the listener, so the view no longer holds this binding and its fragment.
        view2131298089.setOnClickListener(null);
        view2131298089 = null;
    }
}
