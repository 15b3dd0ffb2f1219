/*
 * Binds the result-add fragment's views: inject finds the required recycler view and stores it in
 * mRecyclerView, then finds the close text and attaches a debounced click listener that calls the
 * fragment's close method. reset clears only the recycler view field.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarCompareResultAddFragment$$ViewInjector<T extends CarCompareResultAddFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");

        // The close view only receives the listener, so no field is assigned for it.
        view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.close();
            }
        });
    }

    @Override
    public void reset(T target) {

        target.mRecyclerView = null;
    }
}
