/*
 * Binds a TopPostAdapter.TopPostHolder to its row view, resolving the title, tag and divider ids
 * from three different R classes. unbind nulls those fields once and throws on a second call.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class TopPostAdapter$TopPostHolder_ViewBinding implements Unbinder {
  private TopPostAdapter.TopPostHolder target;

  @UiThread
  public TopPostAdapter$TopPostHolder_ViewBinding(TopPostAdapter.TopPostHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The tag id comes from the club component's R class, unlike the title id above.
    target.tvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.line = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPostAdapter.TopPostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTag = null;
    target.line = null;
  }
}
