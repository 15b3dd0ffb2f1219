/*
 * Binds the autocomplete fragment's list and multi-state views from its root view. It also wires
 * the failure layout's click to the fragment's retry, with instrumentation hooks around each
 * click. unbind undoes all of this.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class XbbSearchLocationAutoCompleteFragment_ViewBinding implements Unbinder {
  private XbbSearchLocationAutoCompleteFragment target;

  /**
   * Kept only so unbind can detach the click listener from the failure layout.
   */
  private View view7f090185;

  @UiThread
  public XbbSearchLocationAutoCompleteFragment_ViewBinding(
      final XbbSearchLocationAutoCompleteFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
    // Looked up as a plain View because only its click is used; ButterKnife's required lookup
    // throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XbbSearchLocationAutoCompleteFragment target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mMultiStateView = null;

    view7f090185.setOnClickListener(null);
    view7f090185 = null;
  }
}
