/*
 * Binds RentCarFragment's title and 'more' text views and its back-layout click to the fragment,
 * after the BaseWebViewFragment binding has run. reset clears the parent's fields first, then
 * these two.
 */
package com.dorrorel.activity.rentalcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class RentCarFragment$$ViewInjector<T extends com.dorrorel.activity.rentalcar.RentCarFragment>
        extends com.dorrorel.activity.ui.base.BaseWebViewFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name if the id is missing from source, so the
    // layout must contain text_title, text_more and layout_back.
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // DebouncingOnClickListener drops further taps until its re-enable runs on the main thread,
    // then passes the tapped view to the fragment's onClick.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the fields are cleared; the click listener stays on the view.
    target.mTextTitle = null;
    target.mTextMore = null;
  }
}
