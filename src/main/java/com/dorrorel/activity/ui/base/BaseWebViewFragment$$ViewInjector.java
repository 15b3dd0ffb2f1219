/*
 * Binds the web view, progress bar, refresh layout and snack container of a BaseWebViewFragment,
 * all optional, and clears them on reset.
 */
package com.dorrorel.activity.ui.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class BaseWebViewFragment$$ViewInjector<T extends BaseWebViewFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.web_view, null);
    target.mWebView = (WebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findOptionalView(source, R.id.progress_bar, null);
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findOptionalView(source, R.id.layout_click_to_refresh, null);
    target.mLayoutClickToRefresh = view;
    // The refresh click handler is attached only when the layout exists; the debouncing listener
    // filters rapid repeat clicks before it calls refresh.
    if (view != null) {
      // target is declared final so that this listener can capture it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.refresh();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.layout_snack, null);
    target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  @Override
  public void reset(T target) {
    // Reset drops the references only; the click listener stays on the view.
    target.mWebView = null;
    target.mProgressBar = null;
    target.mLayoutClickToRefresh = null;
    target.mLayoutSnack = null;
  }
}
