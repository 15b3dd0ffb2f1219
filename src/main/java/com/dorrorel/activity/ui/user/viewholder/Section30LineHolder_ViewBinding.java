/*
 * Looks up the two divider lines and the section title for a Section30LineHolder, failing through
 * Utils if any is absent. It clears those fields on unbind, which throws if it runs twice.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class Section30LineHolder_ViewBinding implements Unbinder {
  private Section30LineHolder target;

  public Section30LineHolder_ViewBinding(Section30LineHolder target, View source) {
    this.target = target;

    // The dividers stay plain Views; only the title is cast-checked as a TextView.
    target.topLine = Utils.findRequiredView(source, R.id.view_line1, "field 'topLine'");
    target.bomLine = Utils.findRequiredView(source, R.id.view_line2, "field 'bomLine'");
    target.tvSection = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_section, "field 'tvSection'", TextView.class);
  }

  @Override
  public void unbind() {
    Section30LineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLine = null;
    target.bomLine = null;
    target.tvSection = null;
  }
}
