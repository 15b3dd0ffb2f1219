/*
 * Connects the series result row's views and picture click handlers to a SearchMultiSeriesHolder.
 * The constructor finds each required view, assigns it to the holder's fields, and attaches a
 * debounced listener to each picture that calls toImages. unbind clears those fields and listeners
 * and throws if called a second time.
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
 * Holds the three picture views so unbind can detach their listeners once the holder's fields are
 * nulled.
 */
public class SearchMultiSeriesHolder_ViewBinding implements Unbinder {
  private SearchMultiSeriesHolder target;

  private View viewSdv1;
  private View viewSdv2;
  private View viewSdv3;

  /**
   * Every lookup is required, so a layout lacking any of these ids fails during construction.
   */
  public SearchMultiSeriesHolder_ViewBinding(final SearchMultiSeriesHolder target, View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mLlImages = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
    View view;
    // All three pictures route to the same toImages handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.sdv1, "method 'toImages'");
    viewSdv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation calls wrap the handler, so its exit call runs after toImages
        // returns.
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
    // Picture order sdv1, sdv2, sdv3 matches the indexes 0, 1 and 2 used in onBindView.
    target.mSdvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sdv1, "field 'mSdvs'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.sdv2, "field 'mSdvs'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.sdv3, "field 'mSdvs'", SimpleDraweeView.class));
  }

  /**
   * Clears its own reference to the holder first, so a repeated call reaches the
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    SearchMultiSeriesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mTvTop = null;
    target.mLlImages = null;
    target.mSdvs = null;

    viewSdv1.setOnClickListener(null);
    viewSdv1 = null;
    viewSdv2.setOnClickListener(null);
    viewSdv2 = null;
    viewSdv3.setOnClickListener(null);
    viewSdv3 = null;
  }
}
