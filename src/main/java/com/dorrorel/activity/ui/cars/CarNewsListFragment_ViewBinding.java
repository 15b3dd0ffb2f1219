/*
 * Binds the news list fragment's view fields and retry click by looking up views in the given
 * root, and clears them again. The constructor fills the refresh layout, list, multi-state view
 * and coordinator fields, then links the failure layout to onRetryClick; unbind releases all of
 * these and may run only once.
 */
package com.dorrorel.activity.ui.cars;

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

public class CarNewsListFragment_ViewBinding implements Unbinder {
    private CarNewsListFragment target;

    private View viewLayoutFailure;

    public CarNewsListFragment_ViewBinding(CarNewsListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.mPlRefresh = Utils.findRequiredViewAsType(source, R.id.pl_refresh, "field 'mPlRefresh'", PullRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        viewLayoutFailure = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
        // The debouncing listener drops rapid repeated taps; the instrumentation enter and exit
        // calls bracket the retry handler.
        viewLayoutFailure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRetryClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CarNewsListFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws; nulling the fields and
        // the click listener drops the references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlRefresh = null;
        target.mRv = null;
        target.mMultiStateView = null;
        target.mCl = null;

        viewLayoutFailure.setOnClickListener(null);
        viewLayoutFailure = null;
    }
}
