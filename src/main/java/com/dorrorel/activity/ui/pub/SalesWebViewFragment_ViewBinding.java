/*
 * Connects SalesWebViewFragment to its layout. The constructor fills the three view fields and
 * routes debounced clicks on the failure layout to retry, and unbind reverses all of it.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;

public class SalesWebViewFragment_ViewBinding implements Unbinder {
    private SalesWebViewFragment target;

    private View layoutFailure;

    public SalesWebViewFragment_ViewBinding(SalesWebViewFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and names
        // the field in the message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'mWebView'", WrappedWebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        View view;
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        layoutFailure = view;
        // Debouncing drops rapid repeat taps, so retry is not triggered twice by one burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Otherwise the fragment's fields and the click listener are
        // cleared, so neither side keeps the other's views.
        SalesWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
        target.mMsv = null;

        layoutFailure.setOnClickListener(null);
        layoutFailure = null;
    }
}
