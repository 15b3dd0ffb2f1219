/*
 * Binds CarBrandsSlideFragment's list, indexer, state layout and coordinator views from a root
 * view and wires the failure view's click to retry. The constructor looks up each view by id and
 * assigns it to the fragment's fields. unbind clears those fields and the listener, and it may run
 * only once.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarBrandsSlideFragment_ViewBinding implements Unbinder {
    private CarBrandsSlideFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view7f090729;

    public CarBrandsSlideFragment_ViewBinding(final CarBrandsSlideFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mIndexer = Utils.findRequiredViewAsType(source, R.id.indexer, "field 'mIndexer'", FancyIndexer.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        View view;
        // findRequiredView fails if the failure view is missing; the debouncing listener forwards
        // a click to retry between the tracing enter and exit calls.
        view7f090729 = view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.retry(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CarBrandsSlideFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mIndexer = null;
        target.mMsv = null;
        target.mCl = null;

        // Removing the listener drops its reference to the fragment.
        view7f090729.setOnClickListener(null);
        this.view7f090729 = null;

    }
}
