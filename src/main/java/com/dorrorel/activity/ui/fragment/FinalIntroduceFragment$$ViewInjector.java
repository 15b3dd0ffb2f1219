/*
 * Binds the two image views of the intro fragment and routes clicks on the start image to the
 * fragment's start method through a debouncing listener, which ignores rapid repeated clicks;
 * reset clears both view fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class FinalIntroduceFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.FinalIntroduceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    // One lookup serves both the field and the click binding, so a missing view is reported for
    // both.
    view = finder.findRequiredView(source, R.id.image_start, "field 'mImageStart' and method 'start'");
    target.mImageStart = finder.castView(view, R.id.image_start, "field 'mImageStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.start();
        }
      });
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mImageStart = null;
  }
}
