/*
 * Wires MarketHolder's image, title, date and divider to the market row and nulls them on reset.
 * This holder expects an id named divider, while ArticleHolder expects divider_item.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticlesAdapter$MarketHolder$$ViewInjector<T extends ArticlesAdapter.MarketHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // Stored without a cast because bind only sets its background.
    target.mDivider = view;
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextDate = null;
    target.mDivider = null;
  }
}
