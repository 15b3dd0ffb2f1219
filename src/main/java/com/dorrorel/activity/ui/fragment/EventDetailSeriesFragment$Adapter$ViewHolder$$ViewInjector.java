/*
 * Binds one list row's checkbox and name text into the row's view holder fields, looking each up
 * by id and failing if it is absent. reset nulls both fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class EventDetailSeriesFragment$Adapter$ViewHolder$$ViewInjector<T extends EventDetailSeriesFragment.Adapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is looked up and then cast to its declared type (CheckBox, TextView), so a
        // mismatched widget type fails here.
        view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
        target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    }

    @Override public void reset(T target) {
        target.mCheckbox = null;
        target.mTextName = null;
    }
}
