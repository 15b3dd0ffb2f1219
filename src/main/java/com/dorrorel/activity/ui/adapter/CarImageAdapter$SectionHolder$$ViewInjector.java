/*
 * Binds the three text views of the image section header holder: the title, the image count and
 * the view-more link. Each is looked up by id in a source object as a required view and cast to
 * TextView. reset sets all three fields back to null. onBindViewHolder writes to all three, so
 * none may be missing from the layout.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarImageAdapter$SectionHolder$$ViewInjector<T extends CarImageAdapter.SectionHolder> implements ButterKnife.Injector<T> {
  /**
   * Each failed lookup or cast reports the quoted field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_pinner, "field 'mTextPinner'");
    target.mTextPinner = (TextView) finder.castView(view, R.id.text_pinner, "field 'mTextPinner'");
    view = (View) finder.findRequiredView(source, R.id.tv_count_mask, "field 'mTvCountMask'");
    target.mTvCountMask = (TextView) finder.castView(view, R.id.tv_count_mask, "field 'mTvCountMask'");
    view = (View) finder.findRequiredView(source, R.id.tv_view_more, "field 'mTvViewMore'");
    target.mTvViewMore = (TextView) finder.castView(view, R.id.tv_view_more, "field 'mTvViewMore'");
  }

  @Override public void reset(T target) {
    target.mTextPinner = null;
    target.mTvCountMask = null;
    target.mTvViewMore = null;
  }
}
