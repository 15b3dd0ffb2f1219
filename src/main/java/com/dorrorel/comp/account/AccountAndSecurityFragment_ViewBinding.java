/*
 * Binds the fragment's row and layout views by id from the inflated source view and sends taps on
 * the four row containers to onViewClicked. Each container gets a debouncing listener whose
 * doClick is wrapped in tracing enter and exit hooks. The container views are kept in fields so
 * unbind can detach their listeners after nulling the fragment's view fields. unbind may run only
 * once, since a second call finds target null and throws.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class AccountAndSecurityFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private AccountAndSecurityFragment target;

  /**
   * Held only so unbind can remove this container's click listener; the other three container
   * fields serve the same purpose.
   */
  private View itemContainer1View;

  private View itemContainer2View;

  private View itemContainer3View;

  private View itemContainer4View;

  public AccountAndSecurityFragment_ViewBinding(final AccountAndSecurityFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has another type, and the quoted text
    // names the field in that failure.
    target.mItemPhone = Utils.findRequiredViewAsType(source, R.id.item_content_1, "field 'mItemPhone'", TextView.class);
    target.mItemPassword = Utils.findRequiredViewAsType(source, R.id.item_content_2, "field 'mItemPassword'", TextView.class);
    target.mItemEmail = Utils.findRequiredViewAsType(source, R.id.item_content_3, "field 'mItemEmail'", TextView.class);
    target.mItemDescribe = Utils.findRequiredViewAsType(source, R.id.item_describe, "field 'mItemDescribe'", LinksClickableTextView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // findRequiredView and castView are separate steps so the same view both fills the field and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.item_container_1, "field 'itemContainer1' and method 'onViewClicked'");
    target.itemContainer1 = Utils.castView(view, R.id.item_container_1, "field 'itemContainer1'", RelativeLayout.class);
    itemContainer1View = view;
    // The debouncing listener drops rapid repeat taps before doClick reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_container_2, "field 'itemContainer2' and method 'onViewClicked'");
    target.itemContainer2 = Utils.castView(view, R.id.item_container_2, "field 'itemContainer2'", RelativeLayout.class);
    itemContainer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_container_3, "field 'itemContainer3' and method 'onViewClicked'");
    target.itemContainer3 = Utils.castView(view, R.id.item_container_3, "field 'itemContainer3'", RelativeLayout.class);
    itemContainer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The unbind row is wired the same way even when setUp hides it with GONE.
    view = Utils.findRequiredView(source, R.id.item_container_4, "field 'itemContainer4' and method 'onViewClicked'");
    target.itemContainer4 = Utils.castView(view, R.id.item_container_4, "field 'itemContainer4'", RelativeLayout.class);
    itemContainer4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSecurityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else so a second unbind call hits the guard above.
    this.target = null;

    target.mItemPhone = null;
    target.mItemPassword = null;
    target.mItemEmail = null;
    target.mItemDescribe = null;
    target.mCl = null;
    target.itemContainer1 = null;
    target.itemContainer2 = null;
    target.itemContainer3 = null;
    target.itemContainer4 = null;

    // Listeners are removed so the views no longer call into the fragment once its fields are
    // null.
    itemContainer1View.setOnClickListener(null);
    itemContainer1View = null;
    itemContainer2View.setOnClickListener(null);
    itemContainer2View = null;
    itemContainer3View.setOnClickListener(null);
    itemContainer3View = null;
    itemContainer4View.setOnClickListener(null);
    itemContainer4View = null;
  }
}
