/*
 * Binds the login fragment's views and event handlers. inject looks up each required view in
 * source through the Finder, casts it and stores it in the target's field, then attaches listeners
 * that forward text, focus and click events to the target's methods. Several views get only a
 * click handler and no field. reset clears only the nine field references; it does not remove the
 * listeners from the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.text.Editable;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

/**
 * Generic over T, so the same binder works for LoginFragment and any subclass of it.
 */
public class LoginFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.LoginFragment> implements ButterKnife.Injector<T> {
  /**
   * Field assignment and listener setup run in a fixed order, and the local view is reused for
   * each lookup. Every view is required, so a layout missing any of these ids makes the lookup
   * fail instead of leaving a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method being bound and is used in the error
    // reported when the view is missing.
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.left_title_text_title, "field 'mTvTitle'");
    // One view serves three bindings: the mEditUserName field, a text watcher and a focus
    // listener. That is why the description lists all of them.
    view = finder.findRequiredView(source, 2131559145, "field 'mEditUserName', method 'foucusChangeIsShowClose', and method 'afterTextChangedName'");
    target.mEditUserName = finder.castView(view, 2131559145, "field 'mEditUserName'");
    ((android.widget.TextView) view).addTextChangedListener(
        new android.text.TextWatcher() {
          // Only afterTextChanged is forwarded, so the before and on-change callbacks are left
          // empty.
          @Override public void beforeTextChanged(CharSequence s, int start, int count, int after){
          }

          @Override public void onTextChanged(CharSequence s, int start, int before, int count){
          }

          @Override public void afterTextChanged(Editable editable){
            target.afterTextChangedName(editable);
          }
        });
    // The same target method handles focus for both edit fields and tells them apart by comparing
    // the view it receives.
    view.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override public void onFocusChange(View v, boolean hasFocus){
            target.foucusChangeIsShowClose(v, hasFocus);
          }
        });
    // The password field is bound the same way as the user name, with its own after-text handler
    // and the shared focus handler.
    view = finder.findRequiredView(source, 2131559149, "field 'mEditPassword', method 'foucusChangeIsShowClose', and method 'afterTextChangedPassword'");
    target.mEditPassword = finder.castView(view, 2131559149, "field 'mEditPassword'");
    ((android.widget.TextView) view).addTextChangedListener(
        new android.text.TextWatcher() {
          @Override public void beforeTextChanged(CharSequence s, int start, int count, int after){
          }

          @Override public void onTextChanged(CharSequence s, int start, int before, int count){
          }

          @Override public void afterTextChanged(Editable editable){
            target.afterTextChangedPassword(editable);
          }
        });
    view.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override public void onFocusChange(View v, boolean hasFocus){
            target.foucusChangeIsShowClose(v, hasFocus);
          }
        });
    view = finder.findRequiredView(source, 2131559146, "field 'mIvClearUserName' and method 'clickClearName'");
    target.mIvClearUserName = finder.castView(view, 2131559146, "field 'mIvClearUserName'");
    // The debouncing listener ignores further clicks that arrive before it re-enables itself,
    // which guards against double taps on the clear buttons.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickClearName();
        }
      });
    view = finder.findRequiredView(source, 2131559150, "field 'mIvClearPwd' and method 'clickClearPwd'");
    target.mIvClearPwd = finder.castView(view, 2131559150, "field 'mIvClearPwd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickClearPwd();
        }
      });
    // The login button, so repeated taps are debounced before login() sends credentials.
    view = finder.findRequiredView(source, 2131559153, "field 'mLlSend' and method 'login'");
    target.mLlSend = finder.castView(view, 2131559153, "field 'mLlSend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.login_pb_send, "field 'mPbSend'");
    target.mPbSend = finder.castView(view, R.id.login_pb_send, "field 'mPbSend'");
    view = finder.findRequiredView(source, R.id.login_top_tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.login_top_tv_version, "field 'mTvVersion'");
    // The back view and the views below it are bound only to click handlers; the target keeps no
    // field for them.
    view = finder.findRequiredView(source, 2131559719, "method 'clickBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickBack();
        }
      });
    view = finder.findRequiredView(source, 2131559156, "method 'clickForgotPwd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickForgotPwd();
        }
      });
    view = finder.findRequiredView(source, 2131559159, "method 'clickLoginSina'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickLoginSina();
        }
      });
    view = finder.findRequiredView(source, 2131559161, "method 'clickLoginQq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickLoginQq();
        }
      });
    view = finder.findRequiredView(source, 2131559163, "method 'clickStartRegistration'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickStartRegistration();
        }
      });
  }

  /**
   * Nulls the injected fields. After this, the target's null checks on the clear buttons keep late
   * text or focus callbacks from touching released views.
   */
  @Override public void reset(T target) {
    target.mLayoutSnack = null;
    target.mTvTitle = null;
    target.mEditUserName = null;
    target.mEditPassword = null;
    target.mIvClearUserName = null;
    target.mIvClearPwd = null;
    target.mLlSend = null;
    target.mPbSend = null;
    target.mTvVersion = null;
  }
}
