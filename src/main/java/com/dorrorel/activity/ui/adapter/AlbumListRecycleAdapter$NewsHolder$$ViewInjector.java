/*
 * Connects a NewsHolder to its row views. inject finds each id in source and stores the view, cast
 * to the field's type, while reset nulls every field so the holder drops its view references.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AlbumListRecycleAdapter$NewsHolder$$ViewInjector<T extends AlbumListRecycleAdapter.NewsHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description when the id is missing, and
    // castView reports the same text if the view has the wrong type. A layout change therefore
    // shows up when the holder is created, not at bind time.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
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
    view = finder.findRequiredView(source, R.id.top_divider_item, "field 'mTopDivider'");
    target.mTopDivider = view;
    // v_line and iv_dot are optional, and layouts without them leave these two fields null.
    view = finder.findOptionalView(source, R.id.v_line, null);
    target.mVLine = view;
    view = finder.findOptionalView(source, R.id.iv_dot, null);
    target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextDate = null;
    target.mTextTag = null;
    target.mTextNumber = null;
    target.mDividerItem = null;
    target.mTopDivider = null;
    target.mVLine = null;
    target.mIvDot = null;
  }
}
