/*
 * Binds the thumbnail holder's one image view and sends its clicks to the holder's onItemClick.
 * The DebouncingOnClickListener ignores clicks that come in rapid succession. reset clears the
 * field only.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PublishPostThumbnailAdapter$ViewHolder$$ViewInjector<T extends PublishPostThumbnailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onItemClick'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onItemClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.mImage = null;
  }
}
