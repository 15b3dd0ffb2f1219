/*
 * Binds the picture view of ArticleLiveHeadPicFragment and sends its clicks to onItemClick through
 * a debouncing listener, with networkbench click enter and exit hooks around each call. unbind
 * clears the field and the listener, and throws if it is called twice.
 */
package com.dorrorel.activity.ui.articles.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class ArticleLiveHeadPicFragment_ViewBinding implements Unbinder {
  private ArticleLiveHeadPicFragment target;

  /**
   * The view is held apart from the target's field so that unbind can still remove its listener
   * after the target reference is dropped.
   */
  private View ivBgView;

  public ArticleLiveHeadPicFragment_ViewBinding(final ArticleLiveHeadPicFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvBg' and method 'onItemClick'");
    target.mIvBg = Utils.castView(view, R.id.iv_bg, "field 'mIvBg'", SimpleDraweeView.class);
    ivBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onItemClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleLiveHeadPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
  }
}
