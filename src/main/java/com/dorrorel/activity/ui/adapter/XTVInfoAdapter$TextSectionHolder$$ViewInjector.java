/*
 * Binds a text section header holder's title and top divider from the row view, and reset clears
 * both fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class XTVInfoAdapter$TextSectionHolder$$ViewInjector<T extends XTVInfoAdapter.TextSectionHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_section, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.tv_section, "field 'textView'");
    view = (View) finder.findRequiredView(source, R.id.divider_item_top, "field 'topLine'");
    // The divider is kept as a plain View because the holder only changes its visibility.
    target.topLine = view;
  }

  @Override public void reset(T target) {
    target.textView = null;
    target.topLine = null;
  }
}
