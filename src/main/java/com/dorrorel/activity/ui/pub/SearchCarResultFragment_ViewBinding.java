/*
 * Wires the car search result fragment to its inflated layout. The constructor looks up three
 * required views by id and casts them into the fragment's fields, then attaches a click handler to
 * the failure layout that forwards to onRetryClick. unbind reverses this and may run only once per
 * binding.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class SearchCarResultFragment_ViewBinding implements Unbinder {
    private SearchCarResultFragment target;

    /**
     * Kept so that unbind can remove the retry listener; the fragment itself holds no field for
     * this view.
     */
    private View layoutFailureView;

    public SearchCarResultFragment_ViewBinding(final SearchCarResultFragment target, View source) {
        this.target = target;

        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv_car, "field 'mMsv'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'mRv'", EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_car, "field 'mCl'", CoordinatorLayout.class);
        View view;
        // This id comes from com.dorrorel.data.R, not the app's R. findRequiredView throws if the
        // source view does not contain it.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
        layoutFailureView = view;
        // The debouncing listener drops a tap that arrives while a previous tap is still being
        // handled, so a quick burst of taps triggers a single retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRetryClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        SearchCarResultFragment target = this.target;
        // A second unbind call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mRv = null;
        target.mCl = null;

        // Clearing the listener drops the anonymous listener's reference to the fragment.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
