/*
 * Binds a sort row's text_name TextView into SortAdapter.ItemHolder.mTextName, where
 * onBindViewHolder writes the option title, and clears that reference on reset.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountSortFragment$SortAdapter$ItemHolder$$ViewInjector<T extends DiscountSortFragment.SortAdapter.ItemHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    }

    @Override
    public void reset(T target) {
        target.mTextName = null;
    }
}
