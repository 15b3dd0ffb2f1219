/*
 * Binds the views of a CarEasilyFindDetailFragment by id from a source into its fields. It also
 * wires listeners that forward list item clicks, refresh taps and back taps to the fragment's own
 * methods. inject must run before the fragment reads these fields. reset only nulls the fields and
 * leaves the listeners on the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.activity.R;

public class CarEasilyFindDetailFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarEasilyFindDetailFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        /**
         * list_view
         */
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
        // castView returns the same object as view, cast to the field's type, so the listener
        // below goes onto the bound ListView.
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            android.widget.AdapterView<?> p0, android.view.View p1, int p2, long p3
                    ) {
                        // Only the position is forwarded. It counts the header row the fragment
                        // adds, which onItemClick resolves through getItemAtPosition.
                        target.onItemClick(p2);
                    }
                }
        );
        /**
         * layout_click_to_refresh
         */
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        // DebouncingOnClickListener filters repeated taps that come in quick succession, so
        // refresh is not started twice by a double tap.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.refresh();
                    }
                }
        );
        /**
         * progress_bar
         */
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        /**
         * drawer_layout
         */
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        /**
         * drawer_right
         */
        view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
        target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
        /**
         * layout_snack
         */
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        /**
         * view_back
         */
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.back();
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        // Clearing the fields lets the fragment drop its view references once its view is torn
        // down; views bound only for clicks have nothing to clear.
        target.mListView = null;
        target.mLayoutClickToRefresh = null;
        target.mProgressBar = null;
        target.mDrawerLayout = null;
        target.mDrawerRight = null;
        target.mLayoutSnack = null;

    }
}
