/*
 * Binds a message-detail row's views into a MessageDetailAdapter.ViewHolder and routes their
 * clicks to the holder. Date, icon and content are required; the progress frame, progress bar and
 * exclamation icon are looked up as optional, so a layout lacking them still injects. Clicks go
 * through DebouncingOnClickListener, and reset clears every field.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class MessageDetailAdapter$ViewHolder$$ViewInjector<T extends MessageDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
    // The icon's click is forwarded to openPersonalCenter with the tapped view, which reads that
    // view's tag.
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon' and method 'openPersonalCenter'");
    target.mImageIcon = finder.castView(view, R.id.image_icon, "field 'mImageIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openPersonalCenter(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = finder.castView(view, R.id.text_content, "field 'mTextContent'");
    view = finder.findOptionalView(source, R.id.frame_progress, null);
    target.mFrameProgress = finder.castView(view, R.id.frame_progress, "field 'mFrameProgress'");
    view = finder.findOptionalView(source, R.id.progress_bar, null);
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findOptionalView(source, R.id.image_exclamation, null);
    target.mImageExclamation = finder.castView(view, R.id.image_exclamation, "field 'mImageExclamation'");
    // The retry listener is only attached when the exclamation icon exists in this layout.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.retry(p0);
          }
        });
    }
  }

  /**
   * Releases every view reference set by inject.
   */
  @Override public void reset(T target) {
    target.mTextDate = null;
    target.mImageIcon = null;
    target.mTextContent = null;
    target.mFrameProgress = null;
    target.mProgressBar = null;
    target.mImageExclamation = null;
  }
}
