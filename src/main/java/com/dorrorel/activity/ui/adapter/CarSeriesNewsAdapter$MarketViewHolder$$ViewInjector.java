/*
 * Binds the market row's image, title and date views into a MarketViewHolder. Each view is looked
 * up by id in the given source and cast to the field's type, and reset clears the same three
 * fields so the holder stops referencing the views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSeriesNewsAdapter$MarketViewHolder$$ViewInjector<T extends CarSeriesNewsAdapter.MarketViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent, so a
        // layout without any one of these three ids cannot be bound quietly.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
        target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
    }

    @Override
    public void reset(T target) {
        target.mImage = null;
        target.mTextTitle = null;
        target.mTextDate = null;
    }
}
