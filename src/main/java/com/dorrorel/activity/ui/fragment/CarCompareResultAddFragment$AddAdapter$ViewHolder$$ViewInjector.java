/*
 * Binds one list row: inject finds the required name text inside the row view and stores it in
 * mTextName, and reset sets that field back to null.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarCompareResultAddFragment$AddAdapter$ViewHolder$$ViewInjector<T extends CarCompareResultAddFragment.AddAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    }

    @Override
    public void reset(T target) {

        target.mTextName = null;
    }
}
