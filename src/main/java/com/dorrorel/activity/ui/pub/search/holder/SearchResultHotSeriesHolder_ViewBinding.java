/*
 * Connects the hot-series holder's annotated view fields to views found under the given root, and
 * releases them again on unbind.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class SearchResultHotSeriesHolder_ViewBinding implements Unbinder {
  private SearchResultHotSeriesHolder target;

  public SearchResultHotSeriesHolder_ViewBinding(SearchResultHotSeriesHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the AsType variants also throw if
    // the view has a different class; the quoted string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_series_title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.moreView = Utils.findRequiredViewAsType(source, R.id.ll_more_view, "field 'moreView'", RelativeLayout.class);
    target.rlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series, "field 'rlSeries'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvCarCondition = Utils.findRequiredViewAsType(source, R.id.tv_car_condition, "field 'tvCarCondition'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: it clears the stored target first, so a second call throws, and it
    // nulls every view field, after which binding data to the holder would fail.
    SearchResultHotSeriesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line = null;
    target.moreView = null;
    target.rlSeries = null;
    target.tvMore = null;
    target.tvCarCondition = null;
  }
}
