/*
 * Butter Knife binding for PreFragment: the constructor looks up the required views in the
 * inflated layout, stores them in the fragment's protected fields and routes clicks on the failure
 * layout to onRetryClick. unbind undoes this by nulling the fields and removing the listener.
 */
package com.dorrorel.activity.ui.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class PreFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; null marks the bindings as cleared.
     */
    private PreFragment target;

    private View layoutFailureView;

    @UiThread
    public PreFragment_ViewBinding(final PreFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the quoted
        // field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        layoutFailureView = Utils.findRequiredView(source, R.id.layout_failure, "method 'onRetryClick'");
        // The debouncing listener drops clicks that follow too quickly on the previous one, so a
        // double tap retries once.
        layoutFailureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRetryClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        PreFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mMsv = null;
        target.mRefreshLayout = null;
        target.mCl = null;

        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
