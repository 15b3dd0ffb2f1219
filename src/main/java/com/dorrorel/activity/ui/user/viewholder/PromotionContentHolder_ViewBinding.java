/*
 * Binds PromotionContentHolder's three views and wires the picture's click to onItemClick through
 * a debouncing listener. The picture view is kept in a field, so unbind can detach that listener
 * as well as clear the holder's fields.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;

public class PromotionContentHolder_ViewBinding implements Unbinder {
  private PromotionContentHolder target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View pictureView;

  public PromotionContentHolder_ViewBinding(final PromotionContentHolder target, View source) {
    this.target = target;

    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.sdv_picture, "field 'mPicture' and method 'onItemClick'");
    target.mPicture = Utils.castView(view, com.dorrorel.activity.R.id.sdv_picture, "field 'mPicture'", SimpleDraweeView.class);
    pictureView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted after the current
    // click runs, so a quick double tap calls onItemClick once. The enter and exit instrumentation
    // calls bracket the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onItemClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvPromotion = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_promotion, "field 'mTvPromotion'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContent = null;
    target.mPicture = null;
    target.mTvPromotion = null;

    // Detaches the listener so the picture view no longer holds the holder through it.
    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}
