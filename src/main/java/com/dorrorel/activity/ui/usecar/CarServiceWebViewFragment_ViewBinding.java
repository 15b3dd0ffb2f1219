/*
 * Wires a CarServiceWebViewFragment to its inflated view. The constructor finds four required
 * views by id and stores them in the fragment's fields. It also puts a debounced click listener on
 * the failure layout, which calls the fragment's retry between NBSActionInstrumentation enter and
 * exit calls. unbind clears those fields and the listener, and it may run only once per binding.
 */
package com.dorrorel.activity.ui.usecar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarServiceWebViewFragment_ViewBinding implements Unbinder {
    public CarServiceWebViewFragment target;

    public View viewLayoutFailure;

    @UiThread
    public CarServiceWebViewFragment_ViewBinding(final CarServiceWebViewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the quoted string names the field in that error.
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.car_owner_msv, "field 'mMsv'", MultiStateLayout.class);
        target.mWvContainer = Utils.findRequiredViewAsType(source, R.id.car_owner_wv_container, "field 'mWvContainer'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.car_owner_cl, "field 'mCl'", CoordinatorLayout.class);
        // The failure layout id comes from the com.dorrorel.data module's R class, not this
        // module's.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        // The view is kept here so unbind can detach its listener later.
        viewLayoutFailure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket retry so the instrumentation records the click
                // around the handler's work.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.retry(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarServiceWebViewFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mWvContainer = null;
        target.mProgressBar = null;
        target.mCl = null;

        // Clearing the listener drops the anonymous class's reference to the fragment.
        viewLayoutFailure.setOnClickListener(null);
        viewLayoutFailure = null;
    }
}
