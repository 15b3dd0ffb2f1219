/*
 * Attaches FriendUpdateHolder's fields to a row's views and routes clicks on the avatar and the
 * name to onOpenUserPage; unbind undoes both. The two clickable views get their own fields because
 * unbind must still reach them to remove their listeners after the holder's fields are nulled.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class FriendUpdateHolder_ViewBinding implements Unbinder {
  private FriendUpdateHolder target;

  private View sdvIconClickView;
  private View tvNameClickView;

  public FriendUpdateHolder_ViewBinding(final FriendUpdateHolder target, View source) {
    this.target = target;

    target.mSdvMask = Utils.findRequiredViewAsType(source, R.id.sdv_mask, "field 'mSdvMask'", FrameLayout.class);
    View view;
    // Looked up as a plain view first, so one reference serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdvIcon' and method 'onOpenUserPage'");
    target.mSdvIcon = Utils.castView(view, com.dorrorel.comp.db.R.id.sdv, "field 'mSdvIcon'", SimpleDraweeView.class);
    sdvIconClickView = view;
    // The debouncing listener drops clicks arriving in quick succession, so one tap calls
    // onOpenUserPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler so instrumentation records the click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onOpenUserPage(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Uses the data module's tv_name id, the same one the holder's @OnClick names.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName' and method 'onOpenUserPage'");
    target.mTvName = Utils.castView(view, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onOpenUserPage(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv_update_pic, "field 'mSdv'", SimpleDraweeView.class);
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mDivider'");
    target.mDividerThrough = Utils.findRequiredView(source, R.id.view_divider_through, "field 'mDividerThrough'");
  }

  @Override
  public void unbind() {
    FriendUpdateHolder target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvMask = null;
    target.mSdvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mSdv = null;
    target.mDivider = null;
    target.mDividerThrough = null;

    // Removing the listeners keeps the row's views from holding anonymous listeners that still
    // reference target.
    sdvIconClickView.setOnClickListener(null);
    sdvIconClickView = null;
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
  }
}
