/*
 * Binds a comment section header holder's title text and its write-comment area from the row view,
 * and reset clears both fields to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class XTVInfoAdapter$CommentSectionHolder$$ViewInjector<T extends XTVInfoAdapter.CommentSectionHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_section, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.tv_section, "field 'textView'");
    view = (View) finder.findRequiredView(source, R.id.layout_comment, "field 'writeComment'");
    // writeComment is declared as a plain View, so the found view is stored without a cast.
    target.writeComment = view;
  }

  @Override public void reset(T target) {
    target.textView = null;
    target.writeComment = null;
  }
}
