/*
 * Extends the base fragment binding with the app bar, the coordinator layout and the content
 * container that TopicListFragment declares. The base views are bound before these three and are
 * cleared after them.
 */
package com.dorrorel.activity.ui.topic;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.PreFragment_ViewBinding;
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout;

public class TopicListFragment_ViewBinding extends PreFragment_ViewBinding {
  private TopicListFragment target;

  public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
    // The base binding runs first, so the base fragment's views are assigned before this class's
    // three.
    super(target, source);

    this.target = target;

    target.mAl = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAl'", AppBarLayout.class);
    target.mCcl = Utils.findRequiredViewAsType(source, R.id.ccl, "field 'mCcl'", CompatCoordinatorLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    // A second unbind throws here, before the base binding is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAl = null;
    target.mCcl = null;
    target.llContent = null;

    // The base binding is cleared last, after this class has nulled its own fields.
    super.unbind();
  }
}
