/*
 * ButterKnife binding that fills mRv and mBtnConfirm from the inflated view and routes
 * confirm-button clicks to onConfirmClick. unbind undoes both steps and can run only once.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;

public class CompareConditionFilterFragment_ViewBinding implements Unbinder {
  public CompareConditionFilterFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View viewBtnConfirm;

  @UiThread
  public CompareConditionFilterFragment_ViewBinding(final CompareConditionFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequired calls throw if the id is missing from the layout, and the message names the
    // field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirmClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    // The debounced listener drops rapid repeat clicks. Each accepted click is wrapped in NBS
    // enter/exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onConfirmClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareConditionFilterFragment target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mBtnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
