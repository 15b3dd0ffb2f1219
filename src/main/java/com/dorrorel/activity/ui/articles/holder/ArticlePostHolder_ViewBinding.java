/*
 * Looks up the nine views of the post row by id and stores them in ArticlePostHolder's fields.
 * Every view except the divider is checked against its field type; the divider is fetched as a
 * plain View. A missing id or wrong type throws at bind time, with the field name in the message.
 * unbind nulls all nine fields and may run only once.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class ArticlePostHolder_ViewBinding implements Unbinder {
  public ArticlePostHolder target;

  @UiThread
  public ArticlePostHolder_ViewBinding(ArticlePostHolder target, View source) {
    this.target = target;

    // The ids come from the data, activity and comp.club R classes, and every one must resolve to
    // a view inside the same inflated post layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTvLabel'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
    target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvConfirm = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_confirm_delete, "field 'mIvConfirm'", ImageView.class);
    target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete, "field 'mRlConfirmDelete'", RelativeLayout.class);
    target.mTvNotInterest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_not_interest, "field 'mTvNotInterest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePostHolder target = this.target;
    // Stops a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvLabel = null;
    target.mTvReason = null;
    target.mTvCount = null;
    target.mDivider = null;
    target.mIvDelete = null;
    target.mIvConfirm = null;
    target.mRlConfirmDelete = null;
    target.mTvNotInterest = null;
  }
}
