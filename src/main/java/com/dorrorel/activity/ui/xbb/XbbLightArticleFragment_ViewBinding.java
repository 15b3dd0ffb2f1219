/*
 * Binds the views of an XbbLightArticleFragment layout to that fragment's fields and sends clicks
 * on the content text view to onContentClick. The content view serves as both a field and a click
 * target, so it is kept in view7f09110b. unbind clears every field, detaches that listener and
 * rejects a second call.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.articles.view.EditorToolLayout;
import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

public class XbbLightArticleFragment_ViewBinding implements Unbinder {
  private XbbLightArticleFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the content view.
   */
  private View view7f09110b;

  public XbbLightArticleFragment_ViewBinding(final XbbLightArticleFragment target, View source) {
    this.target = target;

    View view;
    // Looked up first as a plain View so the same instance can be cast for the field and also
    // given the listener. A missing id or wrong type throws, using the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onContentClick'");
    target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", ExpressionTextView.class);
    view7f09110b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit hooks bracket the handler, so the instrumentation sees the whole
        // click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onContentClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.edit, "field 'mEdit'", ExpressionEditText.class);
    target.mXbbToolbar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.xbb_toolbar, "field 'mXbbToolbar'", EditorToolLayout.class);
    target.mEk = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ek, "field 'mEk'", ExpressionKeyboard.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.dorrorel.comp.newcommunity.R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_verify_progress, "field 'mFlProgress'", FrameLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    XbbLightArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mRv = null;
    target.mEdit = null;
    target.mXbbToolbar = null;
    target.mEk = null;
    target.mScrollView = null;
    target.mFlProgress = null;
    target.mCl = null;

    // Clearing the listener releases its captured reference to the fragment.
    view7f09110b.setOnClickListener(null);
    view7f09110b = null;
  }
}
