/*
 * Assigns the three annotated views of SearchResultMoreHolder from the inflated row and clears
 * them on unbind, which may run only once.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.geo.R;

public class SearchResultMoreHolder_ViewBinding implements Unbinder {
  private SearchResultMoreHolder target;

  public SearchResultMoreHolder_ViewBinding(SearchResultMoreHolder target, View source) {
    this.target = target;

    // tv_more resolves through the imported com.dorrorel.comp.geo.R, while both containers use
    // com.dorrorel.activity.R, matching the holder's annotations.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_root_view, "field 'llRootView'", RelativeLayout.class);
    // All three lookups throw when a view is missing or mistyped, so the layout must hold one
    // TextView and two RelativeLayouts with these ids.
    target.llMoreView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_more_view, "field 'llMoreView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultMoreHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.tvMore = null;
    target.llRootView = null;
    target.llMoreView = null;
  }
}
