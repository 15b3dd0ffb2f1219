/*
 * Binds mTvName by tv_name from com.dorrorel.data.R, failing if the view is missing or not a
 * TextView, and clears it on unbind. target is nulled first, so a repeated unbind throws.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchMoreSectionHolder_ViewBinding implements Unbinder {
  private SearchMoreSectionHolder target;

  public SearchMoreSectionHolder_ViewBinding(SearchMoreSectionHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMoreSectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
