/*
 * Assigns ForumHolder's four view fields by id within the row view and releases them again. The
 * fields are written directly, which is why they are not private. Each lookup casts the view found
 * and fails if the view is missing or of another type.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class ForumHolder_ViewBinding implements Unbinder {
  private ForumHolder target;

  public ForumHolder_ViewBinding(ForumHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrimaryPost = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_primary_post, "field 'mTvPrimaryPost'", TextView.class);
    target.mTvSecondaryPost = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_secondary_post, "field 'mTvSecondaryPost'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.root_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForumHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPrimaryPost = null;
    target.mTvSecondaryPost = null;
    target.mRlLayout = null;
  }
}
