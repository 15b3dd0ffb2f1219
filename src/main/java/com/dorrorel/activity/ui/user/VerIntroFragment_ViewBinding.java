/*
 * Sends clicks on layout_failure to VerIntroFragment.onRetryLoad through a debounced, instrumented
 * listener, and binds no fields.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.R;

public final class VerIntroFragment_ViewBinding implements Unbinder {
  private VerIntroFragment target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View view2131301071;

  public VerIntroFragment_ViewBinding(final VerIntroFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'onRetryLoad'");
    view2131301071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryLoad(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    VerIntroFragment target = this.target;
    // A second unbind throws, because target is set to null just after this check. Removing the
    // listener drops the fragment reference it captured.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131301071.setOnClickListener(null);
    view2131301071 = null;
  }
}
