/*
 * Connects a FavoriteXViewHolder to its item layout. The constructor looks up six required views
 * by id and stores them in the holder's fields. It also attaches debounced click listeners to the
 * delete button and the content row, which forward to the holder's onDeleteClick and itemClick.
 * unbind reverses all of this and may run only once per binding.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class FavoriteXViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private FavoriteXViewHolder target;

  /**
   * Delete button, kept so unbind can remove its click listener.
   */
  private View view2131296648;

  /**
   * Content row, kept so unbind can remove its click listener.
   */
  private View view2131298443;

  public FavoriteXViewHolder_ViewBinding(final FavoriteXViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onDeleteClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    view2131296648 = view;
    // The debounced listener ignores rapid repeat clicks, and the instrumentation enter/exit calls
    // bracket the forwarded call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onDeleteClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sv_picture, "field 'mSdv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'mRlContent' and method 'itemClick'");
    target.mRlContent = Utils.castView(view, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    view2131298443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.itemClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", LinksClickableTextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteXViewHolder target = this.target;
    // Fails fast on a second unbind instead of silently nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDelete = null;
    target.mCrb = null;
    target.mSdv = null;
    target.mRlContent = null;
    target.mTvContent = null;
    target.mTvTag = null;

    // Removing the listeners drops their captured reference to the holder as well as the stored
    // view.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131298443.setOnClickListener(null);
    view2131298443 = null;
  }
}
