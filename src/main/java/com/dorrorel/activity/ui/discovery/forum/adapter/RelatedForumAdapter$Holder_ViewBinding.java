/*
 * Connects the single name field of a RelatedForumAdapter.Holder to the TextView with that id in
 * its row, and fails at once if it is missing or has another type. unbind releases the field once.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.chat.R;

public class RelatedForumAdapter$Holder_ViewBinding implements Unbinder {
  private RelatedForumAdapter.Holder target;

  public RelatedForumAdapter$Holder_ViewBinding(RelatedForumAdapter.Holder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    RelatedForumAdapter.Holder target = this.target;
    // The first unbind sets target to null, so any later call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
