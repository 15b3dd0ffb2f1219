/*
 * Binds LoveCarFragment's annotated fields to views in an inflated layout. The constructor looks
 * up each required view in source, assigns it to the fragment's package-visible fields and wires
 * the failure layout's clicks to retry through a debouncing listener. unbind reverses this: it
 * nulls the fields and detaches the listener, and it can run only once per binding.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.holder.R;

public class LoveCarFragment_ViewBinding implements Unbinder {
    private LoveCarFragment target;

    /**
     * Kept so that unbind can remove the click listener it installs.
     */
    private View layoutFailureView;

    public LoveCarFragment_ViewBinding(final LoveCarFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has the wrong type. The quoted
        // text names the field in that error.
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mToolBarLayout = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tool_bar_layout, "field 'mToolBarLayout'");
        target.mContent = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'mContent'", ViewGroup.class);
        target.mIndexer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fi_indexer, "field 'mIndexer'", FancyIndexer.class);
        layoutFailureView = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        // A debouncing listener lets a rapid second tap through only after the first has been
        // dispatched, so retry does not fire twice.
        layoutFailureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Instrumentation calls bracket the retry so the click is timed as one action.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.retry(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        LoveCarFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCl = null;
        target.mMsv = null;
        target.mRv = null;
        target.mToolBarLayout = null;
        target.mContent = null;
        target.mIndexer = null;

        // The listener holds the fragment, so it is detached before the view reference is dropped.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
