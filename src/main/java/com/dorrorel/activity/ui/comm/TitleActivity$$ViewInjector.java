/*
 * Binds TitleActivity's title, right and left text views by id from the source, and routes clicks
 * on the back view to back(). Every lookup is required, so a layout lacking any of these ids fails
 * during injection. reset nulls only the three text fields.
 */
package com.dorrorel.activity.ui.comm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class TitleActivity$$ViewInjector<T extends TitleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.text_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.text_city, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.tv_left_text, "field 'mLeftText'");
    target.mLeftText = finder.castView(view, R.id.tv_left_text, "field 'mLeftText'");
    // No field keeps the back view; it is fetched only to attach a listener, and the debouncing
    // listener ignores rapid repeat clicks.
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
    target.mTitleView = null;
    target.mRightText = null;
    target.mLeftText = null;
  }
}
