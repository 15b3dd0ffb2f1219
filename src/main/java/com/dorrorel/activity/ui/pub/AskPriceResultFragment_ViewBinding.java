/*
 * Connects the result fragment to its inflated views. The constructor copies the list and the
 * coordinator layout into the fragment's fields and attaches a debounced click listener to the
 * continue-browsing button; the listener calls continueBrowse between instrumentation hooks.
 * unbind undoes all of this and may run only once per instance.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;

public class AskPriceResultFragment_ViewBinding implements Unbinder {
  private AskPriceResultFragment target;

  /**
   * Kept so unbind can remove the listener from the same button.
   */
  private View view2131296644;

  public AskPriceResultFragment_ViewBinding(final AskPriceResultFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the quoted field in the
    // message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_continue_browse, "method 'continueBrowse'");
    view2131296644 = view;
    // The debouncing base class drops rapid repeated clicks on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.continueBrowse(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    AskPriceResultFragment target = this.target;
    // target also serves as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after unbind.
    target.mRv = null;
    target.mCl = null;

    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
