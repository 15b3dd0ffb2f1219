/*
 * Binds the fragment's four view fields from the inflated layout and attaches a debounced click
 * handler to the refresh layout; reset sets the same four fields back to null once the views go
 * away. Each lookup goes through findRequiredView, which fails with the quoted field description
 * when the id is absent, and castView checks the view against the field's type.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PostDetailWebViewFragment$$ViewInjector<T extends PostDetailWebViewFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mWebView = ((WebView) finder.castView((View) finder.findRequiredView(
                source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'"));
        // The view is held in a local because the same lookup serves both the field and the click
        // binding.
        View refreshView = (View) finder.findRequiredView(source, R.id.layout_click_to_refresh,
                "field 'mLayoutClickToRefresh' and method 'clickToRefresh'");
        target.mLayoutClickToRefresh = ((FrameLayout) finder.castView(refreshView, R.id.layout_click_to_refresh,
                "field 'mLayoutClickToRefresh'"));
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap runs clickToRefresh once.
        refreshView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view) {
                target.clickToRefresh();
            }
        });
        target.mProgressBar = (
                (ProgressBar) finder.castView((View) finder.findRequiredView(source,
                R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'"));
        target.mLayoutSnack = ((FrameLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'"),
                R.id.layout_snack, "field 'mLayoutSnack'"));
    }

    @Override
    public void reset(T target) {
        // Must clear exactly the fields inject assigned.
        target.mWebView = null;
        target.mLayoutClickToRefresh = null;
        target.mProgressBar = null;
        target.mLayoutSnack = null;
    }
}
