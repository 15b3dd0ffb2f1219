/*
 * Binds the notification-row holder's four fields to views in the row by id. Clicks on the
 * content, check and mail views are forwarded to the holder's onClick, and reset nulls the fields
 * afterwards. The divider is kept as a plain View with no cast and no listener.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalNotifyAdapter$ViewHolder$$ViewInjector<T extends PersonalNotifyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = finder.castView(view, R.id.text_time, "field 'mTextTime'");
    // Each clickable lookup gets its debouncing listener on the view just found, before the local
    // variable is reassigned for the next id.
    view = (View) finder.findRequiredView(source, R.id.text_content, "field 'mTextContent' and method 'onClick'");
    target.mTextContent = finder.castView(view, R.id.text_content, "field 'mTextContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.text_check, "field 'mTextCheck' and method 'onClick'");
    target.mTextCheck = finder.castView(view, R.id.text_check, "field 'mTextCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.text_mail, "field 'mTextMail' and method 'onClick'");
    target.mTextMail = finder.castView(view, R.id.text_mail, "field 'mTextMail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // No cast is needed because the holder declares this field as a plain View.
    target.mViewLine = view;
  }

  /**
   * Only the fields are cleared; the listeners set by inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mTextTime = null;
    target.mTextContent = null;
    target.mTextCheck = null;
    target.mTextMail = null;
    target.mViewLine = null;
  }
}
