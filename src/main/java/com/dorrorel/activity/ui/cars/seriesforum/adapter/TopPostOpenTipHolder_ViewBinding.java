/*
 * Binds the toggle row's text and arrow views by id under the given root, and releases them on
 * unbind.
 */
package com.dorrorel.activity.ui.cars.seriesforum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class TopPostOpenTipHolder_ViewBinding implements Unbinder {
  private TopPostOpenTipHolder target;

  public TopPostOpenTipHolder_ViewBinding(TopPostOpenTipHolder target, View source) {
    this.target = target;

    target.tvHasMore = Utils.findRequiredViewAsType(source, R.id.tv_has_more, "field 'tvHasMore'", TextView.class);
    // The arrow id comes from another module's R class. The lookup throws if that view is missing
    // from this layout or is not an ImageView.
    target.ivArrow = Utils.findRequiredViewAsType(source, com.dorrorel.comp.articles.R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopPostOpenTipHolder target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasMore = null;
    target.ivArrow = null;
  }
}
