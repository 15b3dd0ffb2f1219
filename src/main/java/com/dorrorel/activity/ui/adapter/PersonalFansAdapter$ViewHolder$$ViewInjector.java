/*
 * Binds the fan-row holder's eight view fields to views found by id in a row layout, and wires the
 * user area and the follow area to the holder's onClick handler. inject must run before the
 * holder's fields are read. reset clears every field that inject set. Both methods act only on the
 * target passed in and keep no state of their own.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalFansAdapter$ViewHolder$$ViewInjector<T extends PersonalFansAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source view, and the quoted
    // description names the field so the failure points at the binding that broke.
    view = (View) finder.findRequiredView(source, R.id.image_user_icon, "field 'mImageUserIcon'");
    target.mImageUserIcon = finder.castView(view, R.id.image_user_icon, "field 'mImageUserIcon'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = (View) finder.findRequiredView(source, R.id.text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.text_number, "field 'mTextNumber'");
    view = (View) finder.findRequiredView(source, R.id.text_concern, "field 'mTextConcern'");
    target.mTextConcern = finder.castView(view, R.id.text_concern, "field 'mTextConcern'");
    // The click listener is attached to the view from this lookup before the local variable is
    // reused for the next id, so moving these lines apart would wire the wrong view.
    view = (View) finder.findRequiredView(source, R.id.layout_concern, "field 'mLayoutConcern' and method 'onClick'");
    target.mLayoutConcern = finder.castView(view, R.id.layout_concern, "field 'mLayoutConcern'");
    // Clicks go through a debouncing wrapper that cuts down bursts of taps before they reach
    // target.onClick, which tells the two areas apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.layout_user, "field 'mLayoutUser' and method 'onClick'");
    target.mLayoutUser = finder.castView(view, R.id.layout_user, "field 'mLayoutUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.image_tag, "field 'mImageTag'");
    target.mImageTag = finder.castView(view, R.id.image_tag, "field 'mImageTag'");
    view = (View) finder.findRequiredView(source, R.id.image_dot, "field 'mImageDot'");
    target.mImageDot = finder.castView(view, R.id.image_dot, "field 'mImageDot'");
  }

  /**
   * Only the injected fields are nulled; the click listeners installed by inject stay on the
   * views.
   */
  @Override public void reset(T target) {
    target.mImageUserIcon = null;
    target.mUserName = null;
    target.mTextNumber = null;
    target.mTextConcern = null;
    target.mLayoutConcern = null;
    target.mLayoutUser = null;
    target.mImageTag = null;
    target.mImageDot = null;
  }
}
