/*
 * Binds a has-more row's views into a HasMoreViewHolder: inject looks each id up in source and
 * stores it on the target, and reset clears both fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeSeriesAdapter$HasMoreViewHolder$$ViewInjector<T extends SearchCompositeSeriesAdapter.HasMoreViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, and its message names the field given
        // here.
        view = finder.findRequiredView(source, R.id.text_has_more, "field 'mHasMore'");
        target.mHasMore = finder.castView(view, R.id.text_has_more, "field 'mHasMore'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'mLine'");
        target.mLine = view;
    }

    @Override public void reset(T target) {
        target.mHasMore = null;
        target.mLine = null;
    }
}
