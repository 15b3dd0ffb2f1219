/*
 * Binds the fragment's views and click handlers through ButterKnife. inject looks up each required
 * view in the source by id and casts it into the matching field of the target. It also attaches
 * click listeners that call the target's handler methods. reset clears the view fields again.
 * inject must run before the target reads any of these fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class EventDetailFragment$$ViewInjector<T extends EventDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the message carries the quoted
    // description, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore' and method 'onMore'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
    // The debouncing listener ignores a repeated tap that comes before the previous click has been
    // handled, so onMore is not called twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMore();
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
    target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // The back layout gets only a click handler and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onback();
      }
    });
  }

  /**
   * Nulls only the six field references; the listeners set in inject stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mTextMore = null;
    target.mTextTitle = null;
    target.mListView = null;
    target.mProgressBar = null;
    target.mLayoutClickToRefresh = null;
    target.mLayoutSnack = null;
  }
}
