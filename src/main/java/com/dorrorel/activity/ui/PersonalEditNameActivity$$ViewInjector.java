/*
 * Binds the edit-name screen's views into a PersonalEditNameActivity and routes three clicks to
 * its onClick. inject looks up each id in the source, casts the view into the matching field, and
 * attaches a debouncing listener to the save, clear and back views; reset nulls the six bound
 * fields but leaves the listeners on the views.
 */
package com.dorrorel.activity.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalEditNameActivity$$ViewInjector<T extends PersonalEditNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the layout given as source.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edit_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.text_des, "field 'mTextDes'");
    target.mTextDes = finder.castView(view, R.id.text_des, "field 'mTextDes'");
    view = finder.findRequiredView(source, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
    target.mLayoutProgressBar = finder.castView(view, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
    view = finder.findRequiredView(source, R.id.text_save, "field 'mTextSave' and method 'onClick'");
    target.mTextSave = finder.castView(view, R.id.text_save, "field 'mTextSave'");
    // The listener goes on the uncast view, the same object just stored in mTextSave;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick hands the view to
    // onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'onClick'");
    target.mImageClear = finder.castView(view, R.id.image_clear, "field 'mImageClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back layout is looked up only to receive a click listener; no field holds it, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mEditName = null;
    target.mLayoutSnack = null;
    target.mTextDes = null;
    target.mLayoutProgressBar = null;
    target.mTextSave = null;
    target.mImageClear = null;
  }
}
