/*
 * Connects the fragment's player and mask fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in the source view, and findRequiredViewAsType checks
 * both that it exists and its type. unbind nulls the stored target before the fields, so a second
 * unbind throws IllegalStateException.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.view.video.IVideoPlayer;
import com.dorrorel.activity.view.video.IVideoPlayerMaskUIImpl;

public class YoukuVideoPlayFragment_ViewBinding implements Unbinder {
  private YoukuVideoPlayFragment target;

  @UiThread
  public YoukuVideoPlayFragment_ViewBinding(YoukuVideoPlayFragment target, View source) {
    this.target = target;

    // The lookup fails if the layout lacks the id or the view has another type, so the layout must
    // contain both ids.
    target.mYoukuPlayer = Utils.findRequiredViewAsType(source, R.id.youku_player, "field 'mYoukuPlayer'", IVideoPlayer.class);
    target.mPlayerMaskUI = Utils.findRequiredViewAsType(source, R.id.player_mask_ui, "field 'mPlayerMaskUI'", IVideoPlayerMaskUIImpl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoukuVideoPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's callbacks see null fields, which the network receiver checks for.
    target.mYoukuPlayer = null;
    target.mPlayerMaskUI = null;
  }
}
