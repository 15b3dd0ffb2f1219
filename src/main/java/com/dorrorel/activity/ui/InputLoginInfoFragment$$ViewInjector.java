/*
 * Binds the fourteen views that InputLoginInfoFragment's fields expect, and releases them again,
 * as a ButterKnife injector for that fragment type. inject looks up each id in the source through
 * the Finder, casts the view to the field's widget type and assigns it directly to the
 * package-visible field on the target. reset sets the same fields back to null. The fields must
 * exist with these exact names and types in the same package. The fragment dereferences several of
 * them in onViewCreated without null checks, so binding has to happen before that.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class InputLoginInfoFragment$$ViewInjector<T extends InputLoginInfoFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A missing id stops binding with an error that quotes the field
   * description, and castView reports a wrong widget type the same way, so the layout must hold
   * all fourteen ids with matching types. The single local view is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_uname, "field 'mEtUname'");
    target.mEtUname = (EditText) finder.castView(view, R.id.et_uname, "field 'mEtUname'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_password_repeat, "field 'mEtPasswordRepeat'");
    target.mEtPasswordRepeat = (EditText) finder.castView(view, R.id.et_password_repeat, "field 'mEtPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.et_bind_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_bind_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_bind_phone_verify, "field 'mEtPhoneVerify'");
    target.mEtPhoneVerify = (EditText) finder.castView(view, R.id.et_bind_phone_verify, "field 'mEtPhoneVerify'");
    view = finder.findRequiredView(source, R.id.btn_bind_phone_verify, "field 'mBtnVerify'");
    target.mBtnVerify = (Button) finder.castView(view, R.id.btn_bind_phone_verify, "field 'mBtnVerify'");
    view = finder.findRequiredView(source, R.id.bind_phone_image_clear_phone, "field 'mIVClearPhone'");
    target.mIVClearPhone = (ImageView) finder.castView(view, R.id.bind_phone_image_clear_phone, "field 'mIVClearPhone'");
    view = finder.findRequiredView(source, R.id.image_clear_uname, "field 'mIVClearUname'");
    target.mIVClearUname = (ImageView) finder.castView(view, R.id.image_clear_uname, "field 'mIVClearUname'");
    view = finder.findRequiredView(source, R.id.image_clear_password, "field 'mIVClearPassword'");
    target.mIVClearPassword = (ImageView) finder.castView(view, R.id.image_clear_password, "field 'mIVClearPassword'");
    view = finder.findRequiredView(source, R.id.image_clear_repeat_password, "field 'mIVClearRepeatPassword'");
    target.mIVClearRepeatPassword = (ImageView) finder.castView(view, R.id.image_clear_repeat_password, "field 'mIVClearRepeatPassword'");
    view = finder.findRequiredView(source, R.id.progress_bind_phone_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bind_phone_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'mLayoutSubmit'");
    target.mLayoutSubmit = (RelativeLayout) finder.castView(view, R.id.layout_submit, "field 'mLayoutSubmit'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
  }

  /**
   * Nulls all fourteen fields that inject set. The fragment's network callbacks test mProgressBar,
   * mEtUname or mLayoutSnack for null, and that is how they notice the views are no longer bound.
   */
  @Override public void reset(T target) {
    target.mEtUname = null;
    target.mEtPassword = null;
    target.mEtPasswordRepeat = null;
    target.mEtPhone = null;
    target.mEtPhoneVerify = null;
    target.mBtnVerify = null;
    target.mIVClearPhone = null;
    target.mIVClearUname = null;
    target.mIVClearPassword = null;
    target.mIVClearRepeatPassword = null;
    target.mProgressBar = null;
    target.mLayoutSubmit = null;
    target.mLayoutSnack = null;
    target.mScrollView = null;
  }
}
