/*
 * Binds AboutAppFragment's title and version text views and wires four click targets to its
 * handler methods. inject looks each id up in the given source, stores the two text views, and
 * attaches one debounced listener per clickable id. reset clears only the two stored view fields;
 * the listeners stay on their views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class AboutAppFragment$$ViewInjector<T extends AboutAppFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with its quoted description when the id is absent from
   * source, so a layout missing any of these ids stops injection at that point.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.left_title_text_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.about_logo_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.about_logo_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.left_title_view_back, "method 'clickBack'");
    // DebouncingOnClickListener ignores further clicks arriving in quick succession, so a double
    // tap on back calls clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.about_us, "method 'clickWe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickWe();
      }
    });
    view = finder.findRequiredView(source, R.id.about_version, "method 'clickVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.about_xcar_address, "method 'clickXcarAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickXcarAddress();
      }
    });
  }

  /**
   * Only fields are cleared here, since the click bindings hold no state on the target.
   */
  @Override public void reset(T target) {
    target.mTvTitle = null;
    target.mTvVersion = null;
  }
}
