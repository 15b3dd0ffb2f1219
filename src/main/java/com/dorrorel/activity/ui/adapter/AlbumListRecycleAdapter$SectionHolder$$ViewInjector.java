/*
 * Wires a SectionHolder to its time text and its two line views, all required, and nulls them in
 * reset.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AlbumListRecycleAdapter$SectionHolder$$ViewInjector<T extends AlbumListRecycleAdapter.SectionHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    // allLine and middleLine are plain Views whose visibility the adapter switches per position,
    // so both must exist in the section layout.
    view = finder.findRequiredView(source, R.id.v_all_line, "field 'allLine'");
    target.allLine = view;
    view = finder.findRequiredView(source, R.id.v_middle_line, "field 'middleLine'");
    target.middleLine = view;
  }

  @Override public void reset(T target) {
    target.time = null;
    target.allLine = null;
    target.middleLine = null;
  }
}
