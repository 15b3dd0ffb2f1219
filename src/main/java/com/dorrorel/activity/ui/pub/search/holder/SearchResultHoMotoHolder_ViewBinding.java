/*
 * Binds SearchResultHoMotoHolder's six fields to views found by id in the item view, and unbind
 * nulls them again. A lookup throws if a view is missing or has the wrong type. A second unbind
 * throws IllegalStateException because the target reference is cleared first.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class SearchResultHoMotoHolder_ViewBinding implements Unbinder {
    private SearchResultHoMotoHolder target;

    public SearchResultHoMotoHolder_ViewBinding(SearchResultHoMotoHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_series_title, "field 'title'", TextView.class);
        // line is a plain View, so it uses the untyped lookup.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.moreView = Utils.findRequiredViewAsType(source, R.id.ll_more_view, "field 'moreView'", RelativeLayout.class);
        target.rlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series, "field 'rlSeries'", RecyclerView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvCarCondition = Utils.findRequiredViewAsType(source, R.id.tv_car_condition, "field 'tvCarCondition'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultHoMotoHolder target = this.target;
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
