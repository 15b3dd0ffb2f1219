/*
 * Binds the shop fragment's title-bar views and click handlers on top of the inherited web-view
 * bindings, and clears those view fields again on reset. Each lookup goes through the finder,
 * which requires the view to exist and casts it to the field's type. The quoted labels only name
 * the field or method for the failure message.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseWebViewFragment$$ViewInjector;

public class ShopIntegrationFragment$$ViewInjector<T extends ShopIntegrationFragment> extends BaseWebViewFragment$$ViewInjector<T> {
  /**
   * Calls the parent injector first, so the inherited web-view fields are bound before the
   * title-bar fields below.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_back, "field 'mTextBack'");
    target.mTextBack = finder.castView(view, R.id.text_back, "field 'mTextBack'");
    // The refresh and share text views are each stored in a field and also wired to a debounced
    // click handler, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.text_refresh, "field 'mTextRefresh' and method 'onTitleRefresh'");
    target.mTextRefresh = finder.castView(view, R.id.text_refresh, "field 'mTextRefresh'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTitleRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.text_share, "field 'mTextShare' and method 'openShareFragment'");
    target.mTextShare = finder.castView(view, R.id.text_share, "field 'mTextShare'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openShareFragment();
        }
      });
    // The back area and the click-to-refresh layout are only wired to handlers, with no field
    // kept, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.view_back, "method 'onBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "method 'refresh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.refresh();
        }
      });
  }

  /**
   * Nulls exactly the four fields that inject assigned, after the parent clears its own, so the
   * fragment keeps no view references once its view is gone.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mTextTitle = null;
    target.mTextBack = null;
    target.mTextRefresh = null;
    target.mTextShare = null;
  }
}
