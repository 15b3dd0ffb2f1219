/*
 * Connects the car result row's views and click handlers to a SearchMultiCarHolder. The
 * constructor looks up each required view in the inflated row, assigns it to the holder's fields,
 * and attaches debounced listeners that call askPrice or toImages. unbind reverses this by
 * clearing the fields and detaching the listeners, and can run only once.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.club.R;

/**
 * Keeps the clicked views so unbind can remove their listeners after the holder's fields are
 * cleared.
 */
public class SearchMultiCarHolder_ViewBinding implements Unbinder {
  private SearchMultiCarHolder target;

  private View viewAskPrice;
  private View viewSdv1;
  private View viewSdv2;
  private View viewSdv3;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of later in
   * onBindView.
   */
  public SearchMultiCarHolder_ViewBinding(final SearchMultiCarHolder target, View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLlImages = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The ask-price view is looked up once and used both as the mTvAskPrice field and as the click
    // source for askPrice.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_ask_Price, "field 'mTvAskPrice' and method 'askPrice'");
    target.mTvAskPrice = Utils.castView(view, com.dorrorel.activity.R.id.tv_ask_Price, "field 'mTvAskPrice'", TextView.class);
    viewAskPrice = view;
    // Each click runs the holder's handler between the instrumentation enter and exit calls, so
    // the exit call follows the handler's own work.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.askPrice(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv1, "method 'toImages'");
    viewSdv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toImages(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv2, "method 'toImages'");
    viewSdv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toImages(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv3, "method 'toImages'");
    viewSdv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toImages(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // List order sdv1, sdv2, sdv3 is the order onBindView uses for picture indexes 0, 1 and 2.
    target.mSdvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sdv1, "field 'mSdvs'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.sdv2, "field 'mSdvs'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.sdv3, "field 'mSdvs'", SimpleDraweeView.class));
  }

  /**
   * Clears this binding's reference to the holder before nulling its fields, so a second call
   * finds no target.
   */
  @Override
  public void unbind() {
    SearchMultiCarHolder target = this.target;
    // A repeated unbind throws instead of silently acting on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mTvPrice = null;
    target.mLlImages = null;
    target.mTvTitle = null;
    target.mTvAskPrice = null;
    target.mSdvs = null;

    // Listeners are removed through the stored views because the holder's own view fields are
    // already null at this point.
    viewAskPrice.setOnClickListener(null);
    viewAskPrice = null;
    viewSdv1.setOnClickListener(null);
    viewSdv1 = null;
    viewSdv2.setOnClickListener(null);
    viewSdv2 = null;
    viewSdv3.setOnClickListener(null);
    viewSdv3 = null;
  }
}
