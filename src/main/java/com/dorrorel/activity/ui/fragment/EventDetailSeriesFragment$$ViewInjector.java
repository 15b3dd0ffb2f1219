/*
 * Binds the series fragment's views and clicks: it fetches the list view into the fragment's
 * field, then routes taps on the back layout and the OK text to the fragment's back and ok
 * methods. findRequiredView fails if a listed id is absent, and reset clears only the list field
 * while the click listeners stay attached.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class EventDetailSeriesFragment$$ViewInjector<T extends EventDetailSeriesFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.layout_back, "method 'back'");
        // The debouncing listener drops a quick repeat tap, so finish is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.text_ok, "method 'ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ok();
            }
        });
    }

    @Override public void reset(T target) {
        target.mListView = null;
    }
}
