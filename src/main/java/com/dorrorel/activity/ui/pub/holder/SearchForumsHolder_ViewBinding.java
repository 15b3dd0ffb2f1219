/*
 * Assigns SearchForumsHolder's five view fields by id from the row view and nulls them on unbind.
 * A missing view, or a view of the wrong class, makes construction fail. The ids come from three
 * resource classes, and all must be present in the source view.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchForumsHolder_ViewBinding implements Unbinder {
  private SearchForumsHolder target;

  public SearchForumsHolder_ViewBinding(SearchForumsHolder target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    SearchForumsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw "Bindings already cleared."
    // instead of running again.
    this.target = null;

    target.mTvContent = null;
    target.mTvTag = null;
    target.mTvCount = null;
    target.mTvTime = null;
    target.mDivider = null;
  }
}
