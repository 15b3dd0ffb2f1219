/*
 * Connects WebViewFragment's fields and its retry handler to views in the inflated layout, and
 * releases them in unbind(). It follows VrWebViewFragment_ViewBinding but also binds a full-screen
 * container, an app bar and a pull-to-refresh layout, and mMsv is typed as MultiStateLayout. Each
 * lookup is required, so the layout must contain every id or binding fails.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class WebViewFragment_ViewBinding implements Unbinder {

    private WebViewFragment target;

    private View view7f0d0337;

    public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
        this.target = target;


        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
        // This container, tool_bar_layout and smartRefreshLayout are views the layout must provide
        // on top of those the Vr variant needs.
        target.mFullScreenContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fullscreen_container, "field 'mFullScreenContainer'", FrameLayout.class);
        target.mFav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'mFav'", FurtherActionView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.tool_bar_layout = Utils.findRequiredViewAsType(source,com.dorrorel.activity.R.id.tool_bar_layout,"field 'tool_bar_layout'", AppBarLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source,com.dorrorel.activity.R.id.wv_refresh_layout,"field 'smartRefreshLayout'", SmartRefreshLayout.class);

        view7f0d0337 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        // Debounced so that repeat taps on the failure view trigger only one retry;
        // instrumentation calls wrap the handler.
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
        WebViewFragment target = this.target;
        // Binding can be cleared only once; target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mWvContainer = null;
        target.mFullScreenContainer = null;
        target.mFav = null;
        target.mProgressBar = null;
        target.mCl = null;
        target.tool_bar_layout = null;
        target.smartRefreshLayout = null;

        // The listener is removed so that the failure view no longer holds the target.
        this.view7f0d0337.setOnClickListener(null);
        this.view7f0d0337 = null;

    }
}
