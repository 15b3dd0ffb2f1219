/*
 * Binds the search-news layout's views to a SearchNewsFragment and routes their clicks to it
 * through ButterKnife's Injector contract. inject looks up each view by id from the given source
 * and stores it in the matching package-visible fragment field. It also wires row taps on the list
 * to onItemClick and taps on the retry layout to onClick. reset clears those same five fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class SearchNewsFragment$$ViewInjector<T extends SearchNewsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // renamed or removed view fails here rather than later as a null field.
        view = finder.findRequiredView(source, R.id.swipe_list, "field 'mSwipeList' and method 'onItemClick'");
        target.mSwipeList = finder.castView(view, R.id.swipe_list, "field 'mSwipeList'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                target.onItemClick(position);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_search_empty, "field 'mLayoutSearchEmpty'");
        target.mLayoutSearchEmpty = finder.castView(view, R.id.layout_search_empty, "field 'mLayoutSearchEmpty'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'onClick'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled, so a quick double tap on the retry area does not start two reloads.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    }

    @Override
    public void reset(T target) {
        // Every field set in inject is nulled here; after this the fragment must not touch these
        // views until inject runs again.
        target.mSwipeList = null;
        target.mLayoutSearchEmpty = null;
        target.mProgressBar = null;
        target.mLayoutClickToRefresh = null;
        target.mLayoutSnack = null;
    }
}
