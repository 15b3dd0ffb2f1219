/*
 * Binds the help fragment's title text, left text and snack container from the source into the
 * target's fields, after the base injector has done its own bindings. It also wires the back
 * view's click to target.back(). reset clears those three fields after the base reset.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseWebViewFragment$$ViewInjector;

public class MissionHelpWebViewFragment$$ViewInjector<T extends MissionHelpWebViewFragment> extends BaseWebViewFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first so the inherited bindings exist before these. Each required
    // lookup fails injection when the id is missing, naming the quoted field.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_left_text, "field 'mLeftText'");
    target.mLeftText = finder.castView(view, R.id.tv_left_text, "field 'mLeftText'");
    view = finder.findRequiredView(source, R.id.mission_layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.mission_layout_snack, "field 'mLayoutSnack'");
    // The back view is looked up only to attach the listener and no field keeps it.
    // DebouncingOnClickListener drops rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the three injected fields are nulled; the listener stays on the back view.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mTextTitle = null;
    target.mLeftText = null;
    target.mLayoutSnack = null;
  }
}
