/*
 * Binds the views of WebViewFragment's layout to its fields and its click handler. inject looks up
 * each view by resource ID through the Finder, which fails when a required view is absent. It
 * casts the view to the field's type and stores it on the target. The text_more, refresh and back
 * views also get a listener that forwards clicks to the target's onClick. reset clears the six
 * view fields so the fragment no longer holds them.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class WebViewFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.WebViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    // One lookup serves both the field and the click listener, so the description names both; the
    // listener goes on the uncast view reference.
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore' and method 'onClick'");
    target.mTextMore = (TextView) finder.castView(view, R.id.text_more, "field 'mTextMore'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so one tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'onClick'");
    target.mLayoutClickToRefresh = (FrameLayout) finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back layout is looked up only for its click listener; it has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mTextMore = null;
    target.mWebView = null;
    target.mLayoutSnack = null;
    target.mProgressBar = null;
    target.mLayoutClickToRefresh = null;
  }
}
