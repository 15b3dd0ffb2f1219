/*
 * Binds LowestResultActivity's view fields and its back-button click through ButterKnife. inject
 * looks up each required view by id in the source, casts it into the matching field, and wires
 * layout_back to the activity's onClick; reset nulls the same fields again. The description
 * strings name the field or method that needed the view, for the error raised when a view is
 * missing.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

public class LowestResultActivity$$ViewInjector<T extends LowestResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every field
    // assigned below is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView'");
    target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.layout_lowest_des, "field 'mLayoutLowestDes'");
    target.mLayoutLowestDes = finder.castView(view, R.id.layout_lowest_des, "field 'mLayoutLowestDes'");
    view = finder.findRequiredView(source, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
    target.mLayoutProgressBar = finder.castView(view, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_reword, "field 'mLayoutReword'");
    target.mLayoutReword = finder.castView(view, R.id.layout_reword, "field 'mLayoutReword'");
    view = finder.findRequiredView(source, R.id.image_reword, "field 'mImageReword'");
    target.mImageReword = finder.castView(view, R.id.image_reword, "field 'mImageReword'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps on back into a single call to the
    // activity's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six view fields are cleared; the click listener set on layout_back stays attached to
   * that view.
   */
  @Override public void reset(T target) {
    target.mAmazingListView = null;
    target.mLayoutSnack = null;
    target.mLayoutLowestDes = null;
    target.mLayoutProgressBar = null;
    target.mLayoutReword = null;
    target.mImageReword = null;
  }
}
