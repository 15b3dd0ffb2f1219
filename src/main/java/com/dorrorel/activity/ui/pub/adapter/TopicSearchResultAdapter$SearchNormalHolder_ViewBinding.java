/*
 * Wires a TopicSearchResultAdapter.SearchNormalHolder to its row view by finding the title, count
 * and content TextViews by id and assigning them to the holder; unbind sets them back to null.
 * Each lookup throws if its view is absent or is not a TextView.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class TopicSearchResultAdapter$SearchNormalHolder_ViewBinding implements Unbinder {
  private TopicSearchResultAdapter.SearchNormalHolder target;

  public TopicSearchResultAdapter$SearchNormalHolder_ViewBinding(
      TopicSearchResultAdapter.SearchNormalHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicSearchResultAdapter.SearchNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call stop at the null check above rather
    // than touch the holder again.
    this.target = null;

    target.mTvTitle = null;
    target.mTvCount = null;
    target.mTvContent = null;
  }
}
