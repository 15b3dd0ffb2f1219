/*
 * Binds the search fragment's six view fields by resource id from a source view and wires the
 * retry layout's click to the fragment's onClick, while reset clears those same fields. Each
 * lookup uses findRequiredView, so a layout lacking any of these ids fails during injection
 * instead of leaving a field null.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

public class SearchSeriesFragment$$ViewInjector<T extends SearchSeriesFragment> implements ButterKnife.Injector<T> {
    
    /**
     * One local `view` is reused for each lookup; the quoted description only feeds the library's
     * error message when a view is missing or has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    
        View view;
        view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView'");
        target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
        view = finder.findRequiredView(source, R.id.layout_search_empty, "field 'mLayoutSearchEmpty'");
        target.mLayoutSearchEmpty = finder.castView(view, R.id.layout_search_empty, "field 'mLayoutSearchEmpty'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        // This view is bound to a field and also gets a click listener, so its description names
        // both.
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'onClick'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one burst of taps starts
        // at most one reload through target.onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view) {
                                target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    }

    /**
     * Nulls every field that inject set, so the fragment keeps no view references once its view is
     * torn down; the click listener stays on the view itself.
     */
    @Override public void reset(T target) {
    
        target.mAmazingListView = null;
        target.mLayoutSearchEmpty = null;
        target.mProgressBar = null;
        target.mLayoutClickToRefresh = null;
        target.mLayoutSnack = null;
        target.mListView = null;
    }
}
