/*
 * Binds the fragment's three view fields from an inflated layout and clears them again, following
 * the ButterKnife binding pattern. The constructor looks up each view by id in source and assigns
 * it to the target. unbind nulls the same fields and drops the target, so a second unbind throws.
 */
package com.dorrorel.activity.ui.pub.media;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;
import com.dorrorel.comp.player.VideoLocalPlayer;

public class SingleMediaBoxPreviewVideoFragment_ViewBinding implements Unbinder {
  private SingleMediaBoxPreviewVideoFragment target;

  @UiThread
  public SingleMediaBoxPreviewVideoFragment_ViewBinding(SingleMediaBoxPreviewVideoFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the video player id
    // comes from a different module's R than the other two.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoLocalPlayer.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mCheckView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.check_view, "field 'mCheckView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleMediaBoxPreviewVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mCl = null;
    target.mCheckView = null;
  }
}
