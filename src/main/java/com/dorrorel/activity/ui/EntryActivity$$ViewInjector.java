/*
 * Binds the two image views of an EntryActivity. inject finds each required view by id in the
 * source and casts it into the matching field of the target. reset sets both fields back to null.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class EntryActivity$$ViewInjector<T extends com.dorrorel.activity.ui.EntryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required view that cannot be found makes the finder throw, and the quoted field name
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.img_capture, "field 'mImgCapture'");
    target.mImgCapture = finder.castView(view, R.id.img_capture, "field 'mImgCapture'");
    view = finder.findRequiredView(source, R.id.image_launch, "field 'mImgLaunch'");
    target.mImgLaunch = finder.castView(view, R.id.image_launch, "field 'mImgLaunch'");
  }

  @Override public void reset(T target) {
    target.mImgCapture = null;
    target.mImgLaunch = null;
  }
}
