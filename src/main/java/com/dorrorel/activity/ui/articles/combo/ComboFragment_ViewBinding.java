/*
 * Looks up the fragment's views in an inflated layout, assigns them to its fields, and wires a
 * debounced click on the failure layout to the fragment's retry handler. The constructor does
 * every lookup at once. unbind reverses that work by clearing each field and the click listener,
 * and it may be called only once per binding.
 */
package com.dorrorel.activity.ui.articles.combo;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.TopRecommendToast;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ComboFragment_ViewBinding implements Unbinder {
    private ComboFragment target;
    private View layoutFailureView;

    public ComboFragment_ViewBinding(final ComboFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type. The quoted
        // text names the field in that error.
        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mFav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'mFav'", FurtherActionView.class);
        target.mToast = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.toast, "field 'mToast'", TopRecommendToast.class);
        View view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryLoad'");
        layoutFailureView = view;
        // The debouncing listener collapses rapid repeated clicks. The retry call is bracketed by
        // the instrumentation enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRetryLoad(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ComboFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrl = null;
        target.mMsv = null;
        target.mRv = null;
        target.mCl = null;
        target.mFav = null;
        target.mToast = null;

        // The listener captures the fragment, so detaching it here stops the failure view from
        // holding the fragment after unbinding.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
