/*
 * Binds DraftBoxFragment's views and click handlers from a layout source. inject looks up each
 * required view by id, stores it in the matching fragment field and attaches listeners that
 * forward to fragment methods; reset sets the stored fields back to null. The description strings
 * given to findRequiredView name the field and methods involved, and ButterKnife uses them in its
 * error when a view is missing. inject must run before the fragment touches any of these fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class DraftBoxFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.DraftBoxFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners below can call into it after inject returns; source
   * is the root the finder searches.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_clear, "field 'mTextClear' and method 'clear'");
    target.mTextClear = finder.castView(view, R.id.text_clear, "field 'mTextClear'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a quick double tap calls clear only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clear();
      }
    });
    // One lookup serves the field and both item listeners, so the AdapterView casts below rely on
    // list_view being an AdapterView.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView', method 'onItemClick', and method 'onItemLongClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded; the fragment reads the item itself through
          // getItemAtPosition.
          target.onItemClick(p2);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The fragment's result is passed back; true marks the long press as consumed.
          return target.onItemLongClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    target.mViewEmpty = finder.castView(view, R.id.view_empty, "field 'mViewEmpty'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.layout_crouton_long_duration, "field 'mCrouton' and method 'onCroutonClicked'");
    // mCrouton is declared as a plain View, so no cast is needed.
    target.mCrouton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on because the fragment reads the draft model stored in its
        // tag.
        target.onCroutonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crouton_text, "field 'mCroutonTextView'");
    target.mCroutonTextView = finder.castView(view, R.id.crouton_text, "field 'mCroutonTextView'");
    // view_back and image_close are bound only to methods, so no field is filled and reset leaves
    // them out.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.image_close, "method 'hideLongDurationCrouton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.hideLongDurationCrouton();
      }
    });
  }

  /**
   * Clears the six view fields only; the listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.mTextClear = null;
    target.mListView = null;
    target.mViewEmpty = null;
    target.mLayoutSnack = null;
    target.mCrouton = null;
    target.mCroutonTextView = null;
  }
}
