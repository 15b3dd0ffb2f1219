/*
 * Fills XtvHolder's image, title, play count, date and divider from a video row and releases them
 * in reset. Unlike the news and market rows, the date is looked up under tv_date, not text_date.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticlesAdapter$XtvHolder$$ViewInjector<T extends ArticlesAdapter.XtvHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_play_count, "field 'mTextPlayCount'");
    // Must be a TextView in the layout, since bind writes the output of
    // CommonUtil.formatVideoPlayCount into it.
    target.mTextPlayCount = finder.castView(view, R.id.text_play_count, "field 'mTextPlayCount'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTextDate'");
    target.mTextDate = finder.castView(view, R.id.tv_date, "field 'mTextDate'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextPlayCount = null;
    target.mTextDate = null;
    target.mDivider = null;
  }
}
