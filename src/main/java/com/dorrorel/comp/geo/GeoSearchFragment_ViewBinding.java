/*
 * Connects the clear icon in the fragment's layout to GeoSearchFragment.onClearText through a
 * debouncing click listener, with click tracing around each call. unbind detaches the listener and
 * drops both references.
 */
package com.dorrorel.comp.geo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GeoSearchFragment_ViewBinding implements Unbinder {
  private GeoSearchFragment target;

  private View ivClear;

  public GeoSearchFragment_ViewBinding(final GeoSearchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the description names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClearText'");
    ivClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearText(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    GeoSearchFragment target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivClear.setOnClickListener(null);
    ivClear = null;
  }
}
