/*
 * Binds views from a CarMaintenanceCostsFragment layout to the fragment's fields, sends clicks on
 * three views to its onClick, and undoes both in unbind. The constructor looks up each view in
 * source and fails if a view is missing or has the wrong type. It keeps the three clickable views
 * in its own fields so that unbind can detach their listeners, since the target holds no field for
 * two of them. unbind runs once; a second call throws.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.self.media.R;

public class CarMaintenanceCostsFragment_ViewBinding implements Unbinder {
    private CarMaintenanceCostsFragment target;

    /**
     * The rl_pop view, which is also assigned to mRlPop; it is kept here so unbind can clear its
     * listener.
     */
    private View view7f090cbb;
    /**
     * The iv_help view; the target has no field for it, so this is the only reference used to
     * remove its listener.
     */
    private View view7f090646;
    /**
     * The click_view view, held only for listener removal in unbind.
     */
    private View view7f090170;

    public CarMaintenanceCostsFragment_ViewBinding(final CarMaintenanceCostsFragment target, View source) {
        this.target = target;

        View view;
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        // Each id is read from the R class named in its call, and the view must exist under that
        // id in source or the lookup throws.
        target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'",
                TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
        // A single lookup serves both the field and the listener; the description names both, so
        // an error message for a missing view says what needed it.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_pop, "field 'mRlPop' and method 'onClick'");
        target.mRlPop = Utils.castView(view, com.dorrorel.activity.R.id.rl_pop, "field 'mRlPop'", RelativeLayout.class);
        view7f090cbb = view;
        // The debouncing listener lets a burst of quick taps reach onClick once, and the enter and
        // exit calls bracket the target's handler for instrumentation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvPopDes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_pop_des, "field 'mTvPopDes'",
                TextView.class);
        // Only a listener is wired here; no target field receives this view.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_help, "method 'onClick'");
        view7f090646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_view, "method 'onClick'");
        view7f090170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CarMaintenanceCostsFragment target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws instead of
        // running again on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDes = null;
        target.mTvPrice = null;
        target.mRv = null;
        target.mRlPop = null;
        target.mTvPopDes = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        view7f090cbb.setOnClickListener(null);
        view7f090cbb = null;
        view7f090646.setOnClickListener(null);
        view7f090646 = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
    }
}
