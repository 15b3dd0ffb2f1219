/*
 * Binds the three view fields of QQLoginFragment from the source and wires two click targets to
 * its load and back methods through DebouncingOnClickListener. reset nulls only the fields; the
 * click listeners stay on their views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;
import com.dorrorel.activity.R;

public class QQLoginFragment$$ViewInjector<T extends QQLoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each findRequiredView throws if its id is missing, so the source must contain all five ids,
    // and the message names the field or method.
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'mMultiStateView'");
    target.mMultiStateView = finder.<MultiStateView>castView(view, R.id.multi_state_view, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.<FrameLayout>castView(view, R.id.layout_snack, "field 'mLayoutSnack'");

    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "method 'load'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls load() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.load();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
    target.mMultiStateView = null;
    target.mWebView = null;
    target.mLayoutSnack = null;
  }
}
