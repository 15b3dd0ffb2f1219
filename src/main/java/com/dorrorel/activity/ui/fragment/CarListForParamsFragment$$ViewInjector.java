/*
 * Binds the parameter car list's title, list, progress bar, error layout and back view onto the
 * fragment after the base binder runs, and wires the click handlers: the error layout calls
 * reload, and the back view, left view and close text all call back. reset nulls each bound field.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.AbsFragment$$ViewInjector;

public class CarListForParamsFragment$$ViewInjector<T extends CarListForParamsFragment> extends AbsFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // One lookup serves both as the mLayoutError field and as the click target for reload, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutError' and method 'reload'");
    target.mLayoutError = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap triggers reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reload();
      }
    });
    view = finder.findRequiredView(source, R.id.view_back, "field 'mViewBack' and method 'back'");
    target.mViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // view_left and text_close are bound only for clicks, so they get no field and reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.view_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.text_close, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.mTextTitle = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mLayoutError = null;
    target.mViewBack = null;
  }
}
