/*
 * Binds the views of a SuspiciousFragment's layout to its fields and wires its two button
 * handlers. inject looks up each id in source through the Finder, which fails with the quoted
 * description when the view is absent, casts the view to the field's type and stores it. reset
 * nulls the same six fields so the fragment drops its view references.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class SuspiciousFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.SuspiciousFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'mTvTelephone'");
    target.mTvTelephone = finder.castView(view, R.id.tv_telephone, "field 'mTvTelephone'");
    view = finder.findRequiredView(source, R.id.et_identical_code, "field 'mEtIdenticalCode'");
    target.mEtIdenticalCode = finder.castView(view, R.id.et_identical_code, "field 'mEtIdenticalCode'");
    view = finder.findRequiredView(source, R.id.btn_get_identical_code, "field 'mBtnGetIdenticalCode' and method 'getIdenticalCode'");
    target.mBtnGetIdenticalCode = finder.castView(view, R.id.btn_get_identical_code, "field 'mBtnGetIdenticalCode'");
    // The same button view is both stored and given a click handler; DebouncingOnClickListener
    // drops taps that arrive in quick succession and forwards a tap to getIdenticalCode.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.getIdenticalCode();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // The confirm button is looked up only to attach its handler, so no field holds it and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.confirm();
        }
      });
  }

  @Override public void reset(T target) {
    target.mTvTelephone = null;
    target.mEtIdenticalCode = null;
    target.mBtnGetIdenticalCode = null;
    target.mBtnCancel = null;
    target.mProgressBar = null;
    target.mLayoutSnack = null;
  }
}
