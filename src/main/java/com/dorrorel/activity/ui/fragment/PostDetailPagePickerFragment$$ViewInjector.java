/*
 * Connects the fragment to its inflated layout: each required view is looked up by id, cast where
 * a typed field needs it, and stored on the target, and click listeners are attached that forward
 * to the fragment's methods. Both the mask and the cancel text route to cancel(), while the cancel
 * and confirm texts get click handlers but no fields; reset clears only the fields that inject
 * assigned.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PostDetailPagePickerFragment$$ViewInjector<T extends PostDetailPagePickerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looked up as required, so a layout missing this id fails during injection rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.frame_mask, "field 'mFrameMask' and method 'cancel'");
    target.mFrameMask = (FrameLayout) finder.castView(view, R.id.frame_mask, "field 'mFrameMask'");
    // The debouncing listener drops clicks that arrive too soon after another, so a fast double
    // tap cannot run cancel() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.view_content, "field 'mViewContent'");
    target.mViewContent = view;
    view = finder.findRequiredView(source, R.id.number_picker, "field 'mNumberPicker'");
    target.mNumberPicker = (NumberPicker) finder.castView(view, R.id.number_picker, "field 'mNumberPicker'");
    view = finder.findRequiredView(source, R.id.text_page_first, "field 'mTextPageFirst' and method 'pageFirst'");
    target.mTextPageFirst = (TextView) finder.castView(view, R.id.text_page_first, "field 'mTextPageFirst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pageFirst();
      }
    });
    view = finder.findRequiredView(source, R.id.text_page_end, "field 'mTextPageEnd' and method 'pageEnd'");
    target.mTextPageEnd = (TextView) finder.castView(view, R.id.text_page_end, "field 'mTextPageEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pageEnd();
      }
    });
    // No field is stored for this view; the cancel text only needs its click forwarded, like the
    // mask above.
    view = finder.findRequiredView(source, R.id.text_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.text_confirm, "method 'selectPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectPage();
      }
    });
  }

  /**
   * After reset the fields are null, which is the state hide() checks for before touching any
   * view.
   */
  @Override public void reset(T target) {
    target.mFrameMask = null;
    target.mViewContent = null;
    target.mNumberPicker = null;
    target.mTextPageFirst = null;
    target.mTextPageEnd = null;
  }
}
