/*
 * Binds the views and click handlers of a BindPhoneFragment once its layout exists. inject looks
 * up each required view by resource id in the source and casts it into the matching field of the
 * target. For four ids it also attaches a debouncing click listener that calls the target's
 * handler. reset sets the eight view fields back to null so the fragment stops holding views, and
 * it does not touch the listeners. The description strings only label the field or method in the
 * error ButterKnife raises when a required view is missing.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class BindPhoneFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.BindPhoneFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bind_verify_code, "field 'mEditVerify'");
    target.mEditVerify = finder.castView(view, R.id.et_bind_verify_code, "field 'mEditVerify'");
    view = finder.findRequiredView(source, R.id.et_bind_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.et_bind_phone, "field 'mEditPhone'");
    // One lookup serves both the field and the listener: the found view is cast into mBtnVerify
    // and then given the click handler.
    view = finder.findRequiredView(source, R.id.btn_bind_phone_verify, "field 'mBtnVerify' and method 'getVerify'");
    target.mBtnVerify = finder.castView(view, R.id.btn_bind_phone_verify, "field 'mBtnVerify'");
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls getVerify once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getVerify();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.bind_phone_image_clear_phone, "field 'mImageView' and method 'clearTelephone'");
    target.mImageView = finder.castView(view, R.id.bind_phone_image_clear_phone, "field 'mImageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clearTelephone();
        }
      });
    view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.left_title_text_title, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.progress_bind_phone_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bind_phone_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_bind_phone, "field 'mLayoutPhone' and method 'bindTelephone'");
    target.mLayoutPhone = finder.castView(view, R.id.layout_bind_phone, "field 'mLayoutPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.bindTelephone();
        }
      });
    // The back view has no field on the target, so it is only found and wired; reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.left_title_view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  /**
   * Clears every field assigned in inject, so the target keeps no reference to the destroyed
   * views.
   */
  @Override public void reset(T target) {
    target.mEditVerify = null;
    target.mEditPhone = null;
    target.mBtnVerify = null;
    target.mLayoutSnack = null;
    target.mImageView = null;
    target.mTextName = null;
    target.mProgressBar = null;
    target.mLayoutPhone = null;
  }
}
