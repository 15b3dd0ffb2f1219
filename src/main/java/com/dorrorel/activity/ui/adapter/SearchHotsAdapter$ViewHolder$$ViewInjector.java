/*
 * Binds the single name TextView of a SearchHotsAdapter row holder: inject finds the required view
 * by its id and casts it into the holder field, and reset clears that field again.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchHotsAdapter$ViewHolder$$ViewInjector<T extends SearchHotsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.text_hot_name, "field 'mTextHotName'");
      target.mTextHotName = finder.castView(view, R.id.text_hot_name, "field 'mTextHotName'");
    }

    @Override public void reset(T target) {
      target.mTextHotName = null;
    }
}
