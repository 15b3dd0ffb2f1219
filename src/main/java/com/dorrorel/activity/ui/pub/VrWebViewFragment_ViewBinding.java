/*
 * Connects VrWebViewFragment's annotated fields and its retry handler to views in the inflated
 * layout, and undoes this in unbind(). Each lookup is required, so a missing id or a view of the
 * wrong type fails binding at once.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;

public class VrWebViewFragment_ViewBinding implements Unbinder {

    private VrWebViewFragment target;

    /**
     * Kept so unbind() can remove the click listener set on it.
     */
    private View view7f0d0337;

    public VrWebViewFragment_ViewBinding(final VrWebViewFragment target, View source) {
        this.target = target;


        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
        target.mFav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'mFav'", FurtherActionView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);

        view7f0d0337 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        // The debouncing listener ignores rapid repeat taps, so retry runs once per burst;
        // instrumentation Enter/Exit calls wrap it.
        this.view7f0d0337.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.retry(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public void unbind() {
        VrWebViewFragment target = this.target;
        // A second unbind() throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mWvContainer = null;
        target.mFav = null;
        target.mProgressBar = null;
        target.mCl = null;

        this.view7f0d0337.setOnClickListener(null);
        this.view7f0d0337 = null;

    }
}
