/*
 * Binds the views of a PostDetailFragment layout to the fragment's fields and connects click and
 * checked-change events to its handler methods. inject looks up each view by id through the
 * Finder, casts it to the field's type and stores it. Where a handler exists, it then attaches a
 * listener that calls back into the target. reset clears the stored view fields again. inject
 * needs the fragment's view to exist already, because every lookup is required and fails when its
 * id is absent from source.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * Typed on T so the same binder serves PostDetailFragment and any subclass; the fields it writes
 * have package access on the fragment, which is why this class sits in the same package.
 */
public class PostDetailFragment$$ViewInjector<T extends PostDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the handler; it is used in the error raised
    // when the id is missing from source.
    view = finder.findRequiredView(source, R.id.text_page_number, "field 'mTextPageNumber' and method 'clickPageNumber'");
    target.mTextPageNumber = finder.castView(view, R.id.text_page_number, "field 'mTextPageNumber'");
    // A debounced listener, so taps in quick succession run clickPageNumber once rather than
    // opening the page picker repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickPageNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'");
    target.mVerticalViewPager = finder.castView(view, R.id.vertical_view_pager, "field 'mVerticalViewPager'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    // view_bottom is declared as a plain View on the fragment, so it is stored without a castView
    // check.
    target.mViewBottom = view;
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'clickToRefresh'");
    target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.view_favorite, "field 'mViewFavorite' and method 'addOrRemoveFavorite'");
    target.mViewFavorite = finder.castView(view, R.id.view_favorite, "field 'mViewFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addOrRemoveFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.image_favorite, "field 'mImageFavorite'");
    target.mImageFavorite = finder.castView(view, R.id.image_favorite, "field 'mImageFavorite'");
    view = finder.findRequiredView(source, R.id.progress_favorite, "field 'mProgressFavorite'");
    target.mProgressFavorite = finder.castView(view, R.id.progress_favorite, "field 'mProgressFavorite'");
    view = finder.findRequiredView(source, R.id.view_reply, "field 'mViewReply' and method 'reply'");
    target.mViewReply = finder.castView(view, R.id.view_reply, "field 'mViewReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reply();
      }
    });
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore' and method 'more'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.more();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_crouton_long_duration, "field 'mLongDurationCroutonView' and method 'croutonClicked'");
    // Stored uncast for the same reason; this handler passes the clicked view on because
    // croutonClicked reads the PublishPostModel stored as the view's tag.
    target.mLongDurationCroutonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.croutonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crouton_text, "field 'mLongDurationTextView'");
    target.mLongDurationTextView = finder.castView(view, R.id.crouton_text, "field 'mLongDurationTextView'");
    view = finder.findRequiredView(source, R.id.image_close, "field 'mLongDurationClose' and method 'hideLongDurationCrouton'");
    target.mLongDurationClose = finder.castView(view, R.id.image_close, "field 'mLongDurationClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.hideLongDurationCrouton();
      }
    });
    view = finder.findRequiredView(source, R.id.image_arrow, "field 'mLongDurationArrow'");
    target.mLongDurationArrow = finder.castView(view, R.id.image_arrow, "field 'mLongDurationArrow'");
    ((CompoundButton) finder.findRequiredView(source, R.id.radio_all, "method 'changeViewType'")).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // Both radio buttons route to the same changeViewType, which tells them apart by the
          // button's id and the new checked flag.
          target.changeViewType(p0, p1);
        }
      });
    ((CompoundButton) finder.findRequiredView(source, R.id.radio_author_only, "method 'changeViewType'")).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.changeViewType(p0, p1);
        }
      });
    // view_back gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Nulls each view field that inject set, so the fragment drops its references to the old views;
   * the listeners remain attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mTextPageNumber = null;
    target.mVerticalViewPager = null;
    target.mProgressBar = null;
    target.mViewBottom = null;
    target.mLayoutClickToRefresh = null;
    target.mLayoutSnack = null;
    target.mViewFavorite = null;
    target.mImageFavorite = null;
    target.mProgressFavorite = null;
    target.mViewReply = null;
    target.mTextMore = null;
    target.mLongDurationCroutonView = null;
    target.mLongDurationTextView = null;
    target.mLongDurationClose = null;
    target.mLongDurationArrow = null;
  }
}
