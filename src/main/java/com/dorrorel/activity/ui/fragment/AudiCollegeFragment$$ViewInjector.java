/*
 * Binds the fragment's title text, its normal and video containers and its "more" text view to the
 * matching fields, after the base class has bound its own views. It also attaches debounced click
 * listeners: the "more" view calls openShareFragment and the back view calls back. reset runs the
 * base reset and then clears the same four fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseWebViewFragment$$ViewInjector;

public class AudiCollegeFragment$$ViewInjector<T extends AudiCollegeFragment> extends BaseWebViewFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so the web view the base class needs is in place before this
    // class binds its own views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.layout_normal, "field 'mLayoutNormal'");
    target.mLayoutNormal = finder.castView(view, R.id.layout_normal, "field 'mLayoutNormal'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'mLayoutVideo'");
    target.mLayoutVideo = finder.castView(view, R.id.layout_video, "field 'mLayoutVideo'");
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTvMore' and method 'openShareFragment'");
    target.mTvMore = finder.castView(view, R.id.text_more, "field 'mTvMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openShareFragment();
        }
      });
    // The back view is bound for its click listener only and has no field.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields drops the fragment's references to these views once reset runs.
    target.mTextTitle = null;
    target.mLayoutNormal = null;
    target.mLayoutVideo = null;
    target.mTvMore = null;
  }
}
