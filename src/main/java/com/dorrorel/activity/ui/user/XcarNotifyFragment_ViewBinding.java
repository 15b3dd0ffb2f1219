/*
 * Connects the fragment's layout to its fields and click methods, and undoes that on unbind. The
 * constructor fills the five view fields and attaches debounced click listeners that call
 * toHistoryNotify and onRetryClick. unbind nulls the fields and listeners again and may run only
 * once per binding.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class XcarNotifyFragment_ViewBinding implements Unbinder {
    private XcarNotifyFragment target;

    private View viewRlHistory;
    private View viewLayoutFailure;

    /**
     * findRequiredView fails with an exception naming the field or method when a view id is
     * missing from source, so layout changes surface at bind time.
     */
    public XcarNotifyFragment_ViewBinding(final XcarNotifyFragment target, View source) {
        this.target = target;

        target.mPlRefresh = Utils.findRequiredViewAsType(source, R.id.pl_refresh, "field 'mPlRefresh'", PullRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mMultiStateLayout = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateLayout'", MultiStateLayout.class);
        target.mSnackLayout = Utils.findRequiredView(source, com.dorrorel.holder.R.id.cl, "field 'mSnackLayout'");
        target.mRlProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_progress, "field 'mRlProgress'", RelativeLayout.class);

        viewRlHistory = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_history, "method 'toHistoryNotify'");
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession; the
        // instrumentation calls bracket each forwarded click.
        viewRlHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickera) {
                NBSActionInstrumentation.onClickEventEnter(clickera, this);
                target.toHistoryNotify(clickera);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        viewLayoutFailure = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
        viewLayoutFailure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRetryClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A second call throws, because target is already null. Clearing fields and listeners stops
     * the fragment and the detached views from keeping each other alive.
     */
    @Override
    public void unbind() {
        XcarNotifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlRefresh = null;
        target.mRv = null;
        target.mMultiStateLayout = null;
        target.mSnackLayout = null;
        target.mRlProgress = null;

        viewRlHistory.setOnClickListener(null);
        viewRlHistory = null;
        viewLayoutFailure.setOnClickListener(null);
        viewLayoutFailure = null;
    }
}
