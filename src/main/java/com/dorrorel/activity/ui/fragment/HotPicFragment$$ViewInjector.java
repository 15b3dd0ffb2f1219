/*
 * Binds the views of a HotPicFragment layout to the fragment's fields and routes three click
 * targets to its onClick. For each id, inject looks up the required view through the Finder, casts
 * it into the matching field, and in three cases wraps target.onClick in a
 * DebouncingOnClickListener. reset nulls the nine stored fields, so the fragment keeps no
 * reference to views from a discarded layout.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class HotPicFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.HotPicFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so the Finder's failure for a missing view points at
    // what needed it.
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.progressbar_save, "field 'mProgressbarSave'");
    target.mProgressbarSave = finder.castView(view, R.id.progressbar_save, "field 'mProgressbarSave'");
    view = finder.findRequiredView(source, R.id.text_save, "field 'mTextSave'");
    target.mTextSave = finder.castView(view, R.id.text_save, "field 'mTextSave'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.text_page_num, "field 'mTextPageNum'");
    target.mTextPageNum = finder.castView(view, R.id.text_page_num, "field 'mTextPageNum'");
    // This id both fills a field and gets a click listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'onClick'");
    target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    // DebouncingOnClickListener forwards to doClick and drops clicks that arrive before it has
    // re-enabled itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayoutSave' and method 'onClick'");
    target.mLayoutSave = finder.castView(view, R.id.layout_save, "field 'mLayoutSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // layout_back has no field; only its click is bound, so the description mentions the method
    // alone.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field inject stored; layout_back was never stored, so it needs no reset.
   */
  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mProgressbarSave = null;
    target.mTextSave = null;
    target.mViewPager = null;
    target.mTextPageNum = null;
    target.mLayoutClickToRefresh = null;
    target.mProgressBar = null;
    target.mLayoutSnack = null;
    target.mLayoutSave = null;
  }
}
