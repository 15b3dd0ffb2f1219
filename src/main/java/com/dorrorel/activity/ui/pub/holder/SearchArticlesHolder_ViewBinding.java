/*
 * Assigns SearchArticlesHolder's six view fields from the row view and clears them on unbind. The
 * holder's fields are reached directly, so they must not be private. The ids come from several
 * resource classes, and every one must exist in the source view, or construction fails.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class SearchArticlesHolder_ViewBinding implements Unbinder {
  private SearchArticlesHolder target;

  public SearchArticlesHolder_ViewBinding(SearchArticlesHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The divider is looked up without a type cast because the holder only changes its visibility,
    // which any View supports.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    SearchArticlesHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvTitle = null;
    target.mTvTag = null;
    target.mTvCount = null;
    target.mTvTime = null;
    target.mDivider = null;
  }
}
