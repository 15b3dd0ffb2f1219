/*
 * Connects a BrandHolder to its layout. It fills the holder's title view and hooks the bt_brand
 * view to the holder's onBrandClick through a debouncing click listener. unbind undoes both steps,
 * and it may run only once per binding.
 */
package com.dorrorel.activity.ui.motorcycle.condition.morecondition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MotoMoreConditionAdapter$BrandHolder_ViewBinding implements Unbinder {
  private MotoMoreConditionAdapter.BrandHolder target;

  /**
   * Kept so unbind can detach the click listener, because the holder itself has no field for this
   * button.
   */
  private View btBrandView;

  @UiThread
  public MotoMoreConditionAdapter$BrandHolder_ViewBinding(final MotoMoreConditionAdapter.BrandHolder target,
                                                          View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A required lookup: the description string names the method that needs the view, for the
    // error raised when the layout lacks bt_brand.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.bt_brand, "method 'onBrandClick'");
    btBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls bracket the holder's handler, so the handler's
        // work is measured as one click event.
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onBrandClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MotoMoreConditionAdapter.BrandHolder target = this.target;
    // The target reference is the "still bound" flag, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // The listener is removed before the view reference is dropped, so the button stops calling
    // into a holder that is no longer bound.
    btBrandView.setOnClickListener(null);
    btBrandView = null;
  }
}
