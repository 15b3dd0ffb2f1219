/*
 * Fills ArticleHolder's six view fields from a news row and nulls them on reset. The Holder
 * constructor reaches inject through ButterKnife.inject, so every field is set before bind runs. A
 * missing id makes findRequiredView fail with the quoted field name in its message.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticlesAdapter$ArticleHolder$$ViewInjector<T extends ArticlesAdapter.ArticleHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    // castView converts the found View to the field's declared type, here ImageView, so a view of
    // the wrong class fails during injection rather than later in bind.
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
    view = finder.findRequiredView(source, R.id.text_tag, "field 'mTextTag'");
    target.mTextTag = finder.castView(view, R.id.text_tag, "field 'mTextTag'");
    view = finder.findRequiredView(source, R.id.text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.text_number, "field 'mTextNumber'");
    view = finder.findRequiredView(source, R.id.divider_item, "field 'mDividerItem'");
    target.mDividerItem = view;
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextDate = null;
    target.mTextTag = null;
    target.mTextNumber = null;
    target.mDividerItem = null;
  }
}
