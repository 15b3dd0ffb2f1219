/*
 * Connects UseCarMineListFragment's layout views to its fields and sends three clicks to its
 * handlers, then undoes all of it in unbind. The constructor finds each view by id under source
 * and casts it to the field's type. Three of those views also get debouncing click listeners that
 * call onSelectClick, onDelClick and onRetry. Each call is wrapped in NBSActionInstrumentation
 * enter and exit calls. Those three views are kept in fields so that unbind can take their
 * listeners off. unbind works once per binding; a second call throws.
 */
package com.dorrorel.activity.ui.usecar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class UseCarMineListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, and the null value marks the
     * bindings as cleared.
     */
    private UseCarMineListFragment target;

    /**
     * The three views with click listeners are kept here only so unbind can remove the listeners.
     */
    private View view2131298206;
    private View view2131301326;
    private View view7f0b01f0;

    public UseCarMineListFragment_ViewBinding(final UseCarMineListFragment target, View source) {
        this.target = target;

        View view;
        // The ids come from several modules' R classes (this one, holder and data), and all of
        // them are looked up under the same source view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", PullRefreshLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        // A single lookup serves both the field and the click handler, and the description names
        // both for the missing-view error message.
        view = Utils.findRequiredView(source, R.id.ll_select, "field 'mLinearSelect' and method 'onSelectClick'");
        target.mLinearSelect = Utils.castView(view, R.id.ll_select, "field 'mLinearSelect'", LinearLayout.class);
        view2131298206 = view;
        // ButterKnife's debouncing listener ignores further clicks on any such listener until its
        // re-enable step runs on the main thread, so a fast double tap reaches onSelectClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the handler so the instrumentation can
                // attribute the click and its handling time.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSelectClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onDelClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view2131301326 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onDelClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
        // The failure layout has no field on the fragment; it is only looked up so that a click on
        // it triggers onRetry.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetry'");
        view7f0b01f0 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRetry(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        UseCarMineListFragment target = this.target;
        // Guards against double unbind, because the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the guard above.
        this.target = null;

        target.mRecyclerView = null;
        target.mMsv = null;
        target.mRefreshLayout = null;
        target.mCl = null;
        target.mLinearSelect = null;
        target.mTvSubmit = null;
        target.mCrb = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable after unbind.
        view2131298206.setOnClickListener(null);
        view2131298206 = null;
        view2131301326.setOnClickListener(null);
        view2131301326 = null;
        view7f0b01f0.setOnClickListener(null);
        view7f0b01f0 = null;
    }
}
