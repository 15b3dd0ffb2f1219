/*
 * Wires the failure layout of MyFavoriteContentFragment to retryClick through a debouncing click
 * listener, with NBS instrumentation enter and exit calls around it, on top of the base fragment
 * binding. unbind clears the listener and fields and then unbinds the base.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.R;

public class MyFavoriteContentFragment_ViewBinding extends FavoriteBaseFragment_ViewBinding {
  private MyFavoriteContentFragment target;

  private View layoutFailureView;

  public MyFavoriteContentFragment_ViewBinding(final MyFavoriteContentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if layout_failure is missing from the source view.
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'retryClick'");
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retryClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;

    super.unbind();
  }
}
