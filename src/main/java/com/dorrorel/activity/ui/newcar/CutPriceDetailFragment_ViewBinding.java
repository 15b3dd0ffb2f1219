/*
 * Binds a fragment's views and click handlers for a price-cut detail screen, reading views from a
 * source view and writing them into the fragment's fields. The constructor does all lookups at
 * once, so every listed id must exist in the inflated layout with the right type, or construction
 * throws. Four views also get click listeners, each forwarding to one method on the fragment.
 * unbind() reverses this by nulling the fragment's fields and detaching those listeners. It may
 * run only once per binding, since the second call throws.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;

public class CutPriceDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, kept so unbind() can clear its fields; it is set to null on unbind and
   * doubles as the "already unbound" flag.
   */
  private CutPriceDetailFragment target;

  /**
   * Views that got a click listener are kept in these fields only so unbind() can detach the
   * listeners later.
   */
  private View rlCallClickView;

  private View layoutFailureClickView;

  private View rlAddressClickView;

  private View askPriceClickView;

  public CutPriceDetailFragment_ViewBinding(final CutPriceDetailFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is absent; the quoted text names
    // the field in that error.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    // Ids come from several modules' R classes, not only the imported one, so moving an id to
    // another module means changing the R used here.
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCutPercent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_cut_percent, "field 'mTvCutPercent'", TextView.class);
    target.mTvCutPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_cut_price, "field 'mTvCutPrice'", TextView.class);
    target.mTvCurrentPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_current_price, "field 'mTvCurrentPrice'", TextView.class);
    target.mTvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'mTvGuidePrice'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvShortName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_short_name, "field 'mTvShortName'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvDial = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_dial, "field 'mTvDial'", TextView.class);
    // Bound as a plain View, so no type check is done for this field.
    target.mViewHours = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_top_hours, "field 'mViewHours'");
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mTvCallFree = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_call_phone_free, "field 'mTvCallFree'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_call, "field 'mRlCall' and method 'onDialClick'");
    // castView throws if the found view is not a RelativeLayout.
    target.mRlCall = Utils.castView(view, com.dorrorel.activity.R.id.rl_call, "field 'mRlCall'", RelativeLayout.class);
    rlCallClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment callback runs between the instrumentation's enter and exit calls; the exit
        // runs only if the callback returns normally.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onDialClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This view only gets a listener, no fragment field; the local reference is the only way
    // unbind() can reach it.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    layoutFailureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_address, "method 'onAddressClick'");
    rlAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onAddressClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This id comes from the imported R class, unlike the other three click targets.
    view = Utils.findRequiredView(source, R.id.ask_price, "method 'askPrice'");
    askPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.askPrice(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field first makes a second unbind() fail
    // fast instead of clearing twice.
    CutPriceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after they are torn down.
    target.mMsv = null;
    target.mSdv = null;
    target.mTvName = null;
    target.mTvCutPercent = null;
    target.mTvCutPrice = null;
    target.mTvCurrentPrice = null;
    target.mTvGuidePrice = null;
    target.mTvTag = null;
    target.mTvAddress = null;
    target.mTvShortName = null;
    target.mMapView = null;
    target.mTvDial = null;
    target.mViewHours = null;
    target.mCl = null;
    target.mTvCallFree = null;
    target.mRlCall = null;

    // Each anonymous listener captures the fragment, so detaching them breaks the view-to-fragment
    // reference; the saved view fields are then dropped too.
    rlCallClickView.setOnClickListener(null);
    rlCallClickView = null;
    layoutFailureClickView.setOnClickListener(null);
    layoutFailureClickView = null;
    rlAddressClickView.setOnClickListener(null);
    rlAddressClickView = null;
    askPriceClickView.setOnClickListener(null);
    askPriceClickView = null;
  }
}
