/*
 * Fills a ForumInfoHolder's indicator and name fields by finding them in its row view, and later
 * empties those fields again. The constructor does every lookup at once, and unbind undoes that
 * exactly once.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class SearchFilterForumAdapter$ForumInfoHolder_ViewBinding implements Unbinder {
  private SearchFilterForumAdapter.ForumInfoHolder target;

  public SearchFilterForumAdapter$ForumInfoHolder_ViewBinding(SearchFilterForumAdapter.ForumInfoHolder target, View source) {
    this.target = target;

    // A required lookup fails if the row layout lacks the id; the quoted text names the field in
    // that error.
    target.mIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mIndicator'");
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFilterForumAdapter.ForumInfoHolder target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;
    target.mTvName = null;

    this.target = null;
  }
}
