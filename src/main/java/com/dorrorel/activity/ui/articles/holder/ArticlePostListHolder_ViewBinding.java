/*
 * Connects ArticlePostListHolder's view fields to the views of its row and forwards clicks on the
 * avatar frame and author name to onOpenUserPage. The constructor looks up each required view by
 * id and fails, naming the field in the message, when a view is missing or has the wrong type. It
 * keeps the two clickable views in view7f090428 and view7f091295 so unbind can detach their
 * listeners. unbind nulls every field on the holder and drops the target; a second call throws
 * IllegalStateException.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;

public class ArticlePostListHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the bindings as already released.
   */
  private ArticlePostListHolder target;

  private View view7f090428;

  private View view7f091295;

  public ArticlePostListHolder_ViewBinding(final ArticlePostListHolder target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Fetched as a plain View first, so the same object can be cast into flSdv and also kept for
    // removing its listener later.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.fl_sdv, "field 'flSdv' and method 'onOpenUserPage'");
    target.flSdv = Utils.castView(view, com.dorrorel.activity.R.id.fl_sdv, "field 'flSdv'", RelativeLayout.class);
    view7f090428 = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a burst of
    // taps calls onOpenUserPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls wrap the handler so the instrumentation library can track the
        // click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenUserPage(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.authorIcon = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sd, "field 'authorIcon'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_name, "field 'authorName' and method 'onOpenUserPage'");
    target.authorName = Utils.castView(view, com.dorrorel.data.R.id.tv_name, "field 'authorName'", TextView.class);
    view7f091295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenUserPage(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.postTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'postTitle'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'postTime'", TextView.class);
    target.replyCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reply, "field 'replyCount'", TextView.class);
    target.imageFlag = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageFlag'", ImageView.class);
    target.postType = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_type, "field 'postType'", TextView.class);
    // Both dividers are bound as plain View, so no type check applies to them.
    target.line = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line, "field 'line'");
    target.lineWithMarginLeft = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line_margin_left, "field 'lineWithMarginLeft'");
    target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticlePostListHolder target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.flSdv = null;
    target.authorIcon = null;
    target.authorName = null;
    target.postTitle = null;
    target.postTime = null;
    target.replyCount = null;
    target.imageFlag = null;
    target.postType = null;
    target.line = null;
    target.lineWithMarginLeft = null;
    target.mVip = null;

    // Listeners are removed so the detached views stop calling into the holder.
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
    view7f091295.setOnClickListener(null);
    view7f091295 = null;
  }
}
