/*
 * Binds the single image view of an ImageSingleActivity and wires clicks on the layout_single view
 * to its close method. reset clears only the image field.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class ImageSingleActivity$$ViewInjector<T extends com.dorrorel.activity.ui.ImageSingleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.layout_single, "method 'close'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so close runs
    // once for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override public void reset(T target) {
    target.mImage = null;
  }
}
