/*
 * Connects a RegisterFragment to its inflated layout. inject looks up each required view by id and
 * casts it into the matching field of the fragment. It also attaches listeners that forward focus,
 * text and click events to the fragment's handler methods. reset later sets those fields back to
 * null. It does not remove the listeners, which stay attached to the views themselves.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

/**
 * Generic over T, so the same injector also works for any subclass of RegisterFragment that
 * inherits these fields and methods.
 */
public class RegisterFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.RegisterFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each block must use it right after assigning
        // it, because the next lookup overwrites it.
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted description names
        // the field and methods in that error. A layout missing any of these ids therefore fails
        // here, not later with a NullPointerException inside a handler.
        view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTvTitle'");
        // castView casts to the field's declared type, here TextView, and reports the same id and
        // description if the view has another type.
        target.mTvTitle = finder.castView(view, R.id.left_title_text_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        // One lookup feeds three bindings for the name field: the field itself, a focus listener
        // and a text watcher.
        view = finder.findRequiredView(source, R.id.register_et_name, "field 'mEtUserName', method 'foucusChangeIsShowClose', and method 'afterTextChangedName'");
        target.mEtUserName = finder.castView(view, R.id.register_et_name, "field 'mEtUserName'");
        ((TextView) view).setOnFocusChangeListener(
            new android.view.View.OnFocusChangeListener() {
                @Override public void onFocusChange(
                    android.view.View p0,
                    boolean p1
                ) {
                    // The same handler serves the name, password and phone fields. It tells them
                    // apart by comparing p0 with the fragment's fields, so each field must be
                    // assigned before its first focus change.
                    target.foucusChangeIsShowClose(p0, p1);
                }
            }
        );
        ((TextView) view).addTextChangedListener(
            new android.text.TextWatcher() {
                // Only afterTextChanged forwards anything; this callback and onTextChanged are
                // required by TextWatcher and are left empty.
                @Override public void beforeTextChanged(
                    java.lang.CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void onTextChanged(
                    java.lang.CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void afterTextChanged(
                    android.text.Editable p0
                ) {
                    // Fires after every edit, including the setText("") done by the clear button,
                    // so clearing a field also refreshes the fragment's cached text.
                    target.afterTextChangedName(p0);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.register_et_password, "field 'mEtPwd', method 'foucusChangeIsShowClose', and method 'afterTextChangedPassword'");
        target.mEtPwd = finder.castView(view, R.id.register_et_password, "field 'mEtPwd'");
        ((TextView) view).setOnFocusChangeListener(
            new android.view.View.OnFocusChangeListener() {
                @Override public void onFocusChange(
                    android.view.View p0,
                    boolean p1
                ) {
                    target.foucusChangeIsShowClose(p0, p1);
                }
            }
        );
        ((TextView) view).addTextChangedListener(
            new android.text.TextWatcher() {
                @Override public void beforeTextChanged(
                    java.lang.CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void onTextChanged(
                    java.lang.CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void afterTextChanged(
                    android.text.Editable p0
                ) {
                    target.afterTextChangedPassword(p0);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.register_et_phone, "field 'mEtCellPhone', method 'foucusChangeIsShowClose', and method 'afterTextChangePhone'");
        target.mEtCellPhone = finder.castView(view, R.id.register_et_phone, "field 'mEtCellPhone'");
        ((TextView) view).setOnFocusChangeListener(
            new android.view.View.OnFocusChangeListener() {
                @Override public void onFocusChange(
                    android.view.View p0,
                    boolean p1
                ) {
                    target.foucusChangeIsShowClose(p0, p1);
                }
            }
        );
        ((TextView) view).addTextChangedListener(
            new android.text.TextWatcher() {
                @Override public void beforeTextChanged(
                    java.lang.CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void onTextChanged(
                    java.lang.CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void afterTextChanged(
                    android.text.Editable p0
                ) {
                    target.afterTextChangePhone(p0);
                }
            }
        );
        // The verification field gets a text watcher but no focus listener, so focus never shows
        // or hides a clear button for it.
        view = finder.findRequiredView(source, R.id.register_et_verification, "field 'mEtVerification' and method 'afterTextChangedVerification'");
        target.mEtVerification = finder.castView(view, R.id.register_et_verification, "field 'mEtVerification'");
        ((TextView) view).addTextChangedListener(
            new android.text.TextWatcher() {
                @Override public void beforeTextChanged(
                    java.lang.CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void onTextChanged(
                    java.lang.CharSequence p0,
                    int p1,
                    int p2,
                    int p3
                ) {
                }
                @Override public void afterTextChanged(
                    android.text.Editable p0
                ) {
                    target.afterTextChangedVerification(p0);
                }
            }
        );
        // Clear button for the name row. Its click empties the field, which in turn fires the name
        // text watcher above.
        view = finder.findRequiredView(source, R.id.register_iv_name_close, "field 'mIvClearUserName' and method 'clickclearName'");
        target.mIvClearUserName = finder.castView(view, R.id.register_iv_name_close, "field 'mIvClearUserName'");
        ((android.widget.ImageView) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                // DebouncingOnClickListener routes the click through doClick and drops repeat
                // clicks that arrive in quick succession, so a double tap does not call the
                // handler twice.
                @Override public void doClick(android.view.View view) {
                    target.clickclearName();
                }
            });
        view = finder.findRequiredView(source, R.id.register_iv_password_close, "field 'mIvClearPwd' and method 'clickclearPassword'");
        target.mIvClearPwd = finder.castView(view, R.id.register_iv_password_close, "field 'mIvClearPwd'");
        ((android.widget.ImageView) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.clickclearPassword();
                }
            });
        view = finder.findRequiredView(source, R.id.register_iv_phone_close, "field 'mIvClearCellPhone' and method 'clickclearphone'");
        target.mIvClearCellPhone = finder.castView(view, R.id.register_iv_phone_close, "field 'mIvClearCellPhone'");
        ((android.widget.ImageView) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.clickclearphone();
                }
            });
        // The three validity icons are bound as fields only, with no listeners; the fragment shows
        // and hides them itself.
        view = finder.findRequiredView(source, R.id.register_iv_name_valid, "field 'mIvValidUserName'");
        target.mIvValidUserName = finder.castView(view, R.id.register_iv_name_valid, "field 'mIvValidUserName'");
        view = finder.findRequiredView(source, R.id.register_iv_password_valid, "field 'mIvValidPwd'");
        target.mIvValidPwd = finder.castView(view, R.id.register_iv_password_valid, "field 'mIvValidPwd'");
        view = finder.findRequiredView(source, R.id.register_iv_phone_valid, "field 'mIvValidCellPhone'");
        target.mIvValidCellPhone = finder.castView(view, R.id.register_iv_phone_valid, "field 'mIvValidCellPhone'");
        // Cast to Button because the fragment rewrites its label during the countdown; a click
        // calls clickGetVerification.
        view = finder.findRequiredView(source, R.id.register_btn_verification, "field 'mBtnVerification' and method 'clickGetVerification'");
        target.mBtnVerification = finder.castView(view, R.id.register_btn_verification, "field 'mBtnVerification'");
        ((Button) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.clickGetVerification();
                }
            });
        // The whole send layout acts as the register button. The fragment enables or disables it
        // as the fields fill.
        view = finder.findRequiredView(source, R.id.register_ll_send_background, "field 'mLlSend' and method 'clickRegistration'");
        target.mLlSend = finder.castView(view, R.id.register_ll_send_background, "field 'mLlSend'");
        ((LinearLayout) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.clickRegistration();
                }
            });
        // The back view is looked up only to attach a click listener. It has no field, so reset
        // has nothing to clear for it. No cast is needed, since setOnClickListener exists on View.
        view = finder.findRequiredView(source, R.id.left_title_view_back, "method 'clickBack'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.clickBack();
                }
            });
    }

    @Override
    public void reset(T target) {
        // Clears the fields set by inject so the fragment keeps no references to the old view
        // hierarchy.
        target.mTvTitle = null;
        target.mLayoutSnack = null;
        target.mEtUserName = null;
        target.mEtPwd = null;
        target.mEtCellPhone = null;
        target.mEtVerification = null;
        target.mIvClearUserName = null;
        target.mIvClearPwd = null;
        target.mIvClearCellPhone = null;
        target.mIvValidUserName = null;
        target.mIvValidPwd = null;
        target.mIvValidCellPhone = null;
        target.mBtnVerification = null;
        target.mLlSend = null;
    }
}
