/*
 * Binds the views of AutoShowFragment's layout to its fields, wires their click handlers, and
 * clears those fields again on reset. inject looks up each view in the source by id, casts it to
 * the field's type and assigns it to the target. Clicks on the click-to-refresh layout and the
 * refresh button both go to target.refresh(), and clicks on the back button go to target.back().
 * reset nulls only the fields, so the listeners set in inject stay attached to the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class AutoShowFragment$$ViewInjector<T extends AutoShowFragment> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required, so findRequiredView throws when an id is absent from the source.
   * The description string is what gets reported in that case, naming the field or method that
   * needed the view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mContentView = (RelativeLayout) finder.castView(view, R.id.content_view, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
    target.mLayoutClickToRefresh = (FrameLayout) finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not cause two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.button_back, "field 'mButtonBack' and method 'back'");
    target.mButtonBack = (Button) finder.castView(view, R.id.button_back, "field 'mButtonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.image_click_to_refresh, "field 'mImageClickToRefresh'");
    target.mImageClickToRefresh = (ImageView) finder.castView(view, R.id.image_click_to_refresh, "field 'mImageClickToRefresh'");
    view = finder.findRequiredView(source, R.id.text_click_to_refresh, "field 'mTextClickToRefresh'");
    target.mTextClickToRefresh = (TextView) finder.castView(view, R.id.text_click_to_refresh, "field 'mTextClickToRefresh'");
    // No field is bound to button_refresh; it is looked up only to attach a second listener that
    // calls refresh.
    view = finder.findRequiredView(source, R.id.button_refresh, "method 'refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  /**
   * Drops the fragment's references to the inflated views once they are torn down; any later
   * access to these fields before the next inject sees null.
   */
  @Override public void reset(T target) {
    target.mContentView = null;
    target.mWebView = null;
    target.mLayoutClickToRefresh = null;
    target.mProgressBar = null;
    target.mButtonBack = null;
    target.mImageClickToRefresh = null;
    target.mTextClickToRefresh = null;
  }
}
