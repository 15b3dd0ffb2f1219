/*
 * Binds the three views that CarDiscountResultFragment marks with @InjectView. inject looks each
 * view up by id in source, casts it to the field's type and assigns it to target. reset clears the
 * same fields. The quoted field description is what ButterKnife reports when a required id is
 * absent from the layout.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarDiscountResultFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarDiscountResultFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    }

    @Override
    public void reset(T target) {
        // Nulling the references lets the old views be released after the fragment's view is torn
        // down; the fields stay null until inject runs again.
        target.mListView = null;
        target.mTvEmpty = null;
        target.mLayoutSnack = null;
    }
}
