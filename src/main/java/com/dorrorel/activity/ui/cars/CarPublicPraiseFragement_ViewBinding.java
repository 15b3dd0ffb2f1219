/*
 * Binds three views of a CarPublicPraiseFragement by id and routes debounced clicks on the failure
 * layout to the fragment's onRefreshClick. The constructor fills the fragment's fields and
 * installs the click listener. unbind() later clears those fields and removes the listener, and it
 * may run only once per binding.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarPublicPraiseFragement_ViewBinding implements Unbinder {
  public CarPublicPraiseFragement target;

  /**
   * Held so unbind() can detach the click listener set in the constructor.
   */
  public View failureView;

  @UiThread
  public CarPublicPraiseFragement_ViewBinding(final CarPublicPraiseFragement target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception Butter Knife throws when the id is missing
    // or the view has another type.
    target.mRootMsv = Utils.findRequiredViewAsType(source, R.id.root_msv, "field 'mRootMsv'", MultiStateLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", ViewPager.class);
    // The failure layout and the pager ids come from other modules' R classes, not this module's.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRefreshClick'");
    failureView = view;
    // The debouncing listener suppresses rapid repeat clicks, so onRefreshClick is not fired twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
// The enter and exit calls bracket the handler so the click is traced around it.
NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRefreshClick(v);
NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPublicPraiseFragement target = this.target;
    // Nulling target makes a second unbind() call throw here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMsv = null;
    target.mStl = null;
    target.mVp = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    failureView.setOnClickListener(null);
    failureView = null;
  }
}
