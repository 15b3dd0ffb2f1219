/*
 * Connects a DraftBoxHolder to the views of its item layout. The constructor looks up each
 * required child of source, casts it into the matching holder field, and gives the delete button
 * and the content view debounced click listeners that call the holder's delete and itemClick
 * methods. Those two views are also kept in this object's own fields, so unbind can detach their
 * listeners without going through the holder. unbind may run once; it clears the holder's view
 * fields.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

public class PostDraftsAdapter$DraftBoxHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private PostDraftsAdapter.DraftBoxHolder target;

  /**
   * Keeps the delete button so unbind can remove its click listener after the holder's fields are
   * cleared.
   */
  private View view2131296648;

  /**
   * Keeps the content view for the same reason as the field above.
   */
  private View view2131296965;

  public PostDraftsAdapter$DraftBoxHolder_ViewBinding(PostDraftsAdapter.DraftBoxHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names both
    // the field and the method, so the failure shows which binding broke.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_delete, "field 'mBtnDelete' and method 'delete'");
    target.mBtnDelete = Utils.castView(view, com.dorrorel.activity.R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    view2131296648 = view;
    // Each click is wrapped in the instrumentation enter/exit calls, and the holder method runs
    // between them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.delete(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", ExpressionTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The content view is bound the same way as the delete button: a typed field, a stored
    // reference and a click listener.
    view = Utils.findRequiredView(source, com.app.xcar.R.id.content, "field 'mContent' and method 'itemClick'");
    target.mContent = Utils.castView(view, com.app.xcar.R.id.content, "field 'mContent'", RelativeLayout.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.itemClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mVideoMask = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.video_mask, "field 'mVideoMask'", FrameLayout.class);
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", ImageView.class);
    target.mTvSendStatus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_send_status, "field 'mTvSendStatus'", TextView.class);
    target.mContentImage = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.content_image, "field 'mContentImage'", RelativeLayout.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ExpressionTextView.class);
  }

  @Override
  public void unbind() {
    PostDraftsAdapter.DraftBoxHolder target = this.target;
    // A second call throws instead of running the listener removal below on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDelete = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mContent = null;
    target.mVideoMask = null;
    target.mSdv = null;
    target.mTvSendStatus = null;
    target.mContentImage = null;
    target.mTvLabel = null;
    target.mTvContent = null;

    // The listeners are detached through the stored views because the holder's fields were nulled
    // above.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
