/*
 * Binds the image container and the divider of an image row to a SeriesPicViewHolder, and reset
 * nulls both.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeSeriesAdapter$SeriesPicViewHolder$$ViewInjector<T extends SearchCompositeSeriesAdapter.SeriesPicViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView makes the found view the LinearLayout that the adapter appends image views to;
        // a view of another type at this id fails the cast.
        view = finder.findRequiredView(source, R.id.layout_image, "field 'mLayoutImage'");
        target.mLayoutImage = finder.castView(view, R.id.layout_image, "field 'mLayoutImage'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'mLine'");
        target.mLine = view;
    }

    @Override public void reset(T target) {
        target.mLayoutImage = null;
        target.mLine = null;
    }
}
