/*
 * Links the holder's title, tag and divider fields to their views in the inflated row. The
 * required lookups throw, naming the field, if a view is missing. unbind nulls the three fields,
 * and a second call to it throws.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class TopPostHolder_ViewBinding implements Unbinder {
  private TopPostHolder target;

  @UiThread
  public TopPostHolder_ViewBinding(TopPostHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'tvTag'", TextView.class);
    // The divider is bound as a plain View, so it is looked up without a type check or cast.
    target.line = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line, "field 'line'");
  }

  @Override
  public void unbind() {
    TopPostHolder target = this.target;
    // The target is cleared before the fields are nulled, so calling unbind a second time fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTag = null;
    target.line = null;
  }
}
