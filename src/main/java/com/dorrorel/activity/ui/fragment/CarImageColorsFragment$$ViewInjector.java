/*
 * Binds CarImageColorsFragment's title text and RecyclerView by id and routes clicks on text_close
 * to target.close() through a DebouncingOnClickListener. inject must run before the fragment
 * touches mTextTitle or mRv. reset nulls both fields but leaves the close listener on its view.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarImageColorsFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarImageColorsFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        // The close view is looked up only to attach the click listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.close();
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.mTextTitle = null;
        target.mRv = null;
    }
}
