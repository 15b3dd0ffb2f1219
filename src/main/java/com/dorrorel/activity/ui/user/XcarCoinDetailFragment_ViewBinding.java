/*
 * Connects XcarCoinDetailFragment to its inflated layout. The constructor assigns the three view
 * fields by id and routes clicks on layout_failure to retryClick through networkbench enter and
 * exit hooks. unbind undoes this once.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class XcarCoinDetailFragment_ViewBinding implements Unbinder {
    private XcarCoinDetailFragment target;

    private View layoutFailureView;

    public XcarCoinDetailFragment_ViewBinding(final XcarCoinDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type; the quoted text names the
        // field in that error.
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'",
                EndlessRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retryClick'");
        layoutFailureView = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so rapid
        // taps start one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.retryClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        XcarCoinDetailFragment target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCl = null;
        target.mMsv = null;
        target.mRv = null;
        // Removing the listener drops the anonymous class's hold on the fragment.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
