/*
 * Extends the BaseWebViewFragment injector. inject first runs the parent's bindings and then binds
 * mLayoutContent and mLayoutVideo. reset clears the parent's fields before nulling these two.
 * VideoFragment hands both layouts to its chrome client, so both ids must exist in the layout.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseWebViewFragment$$ViewInjector;

public class VideoFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.VideoFragment> extends BaseWebViewFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'mLayoutVideo'");
    target.mLayoutVideo = finder.castView(view, R.id.layout_video, "field 'mLayoutVideo'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mLayoutContent = null;
    target.mLayoutVideo = null;
  }
}
