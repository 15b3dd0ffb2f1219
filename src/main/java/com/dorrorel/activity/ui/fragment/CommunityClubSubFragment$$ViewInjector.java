/*
 * Connects CommunityClubSubFragment to its layout. inject looks up each id in source, stores the
 * cast view in the matching target field, and attaches listeners that call the target's back,
 * close and onItemClick methods. findRequiredView fails with the quoted description when an id is
 * missing from the layout. reset clears only the three field references and leaves the listeners
 * attached.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class CommunityClubSubFragment$$ViewInjector<T extends CommunityClubSubFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // Only the clicked position p2 is passed on; the adapter view, row view and row id are
        // dropped.
        target.onItemClick(p2
        );
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fragment_city, "field 'mLayoutFragmentCity' and method 'close'");
    target.mLayoutFragmentCity = finder.castView(view, R.id.layout_fragment_city, "field 'mLayoutFragmentCity'");
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier one
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close(
        );
      }
    });
    // view_back gets a click handler but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(
        );
      }
    });
    // text_close and layout_fragment_city both lead to target.close().
    view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close(
        );
      }
    });
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mListView = null;
    target.mLayoutFragmentCity = null;
  }
}
