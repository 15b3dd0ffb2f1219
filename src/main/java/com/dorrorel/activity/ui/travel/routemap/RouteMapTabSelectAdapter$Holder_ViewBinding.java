/*
 * Fills the line and name views of RouteMapTabSelectAdapter.Holder from an item view and nulls
 * them on unbind. unbind may run once per binding, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.dorrorel.activity.ui.travel.routemap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class RouteMapTabSelectAdapter$Holder_ViewBinding implements Unbinder {
  private RouteMapTabSelectAdapter.Holder target;

  public RouteMapTabSelectAdapter$Holder_ViewBinding(RouteMapTabSelectAdapter.Holder target,
      View source) {
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The name view id comes from a different module's R class than the line view id.
    target.name = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteMapTabSelectAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.name = null;
  }
}
