/*
 * Binds the required video_player view from source into mVideoPlayer, throwing if it is missing or
 * of another type. unbind clears that field once and throws if called again.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;
import com.dorrorel.comp.player.SimpleVideoPlayer;

public class CommonVideoPlayFragment_ViewBinding implements Unbinder {
    private CommonVideoPlayFragment target;

    public CommonVideoPlayFragment_ViewBinding(CommonVideoPlayFragment target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", SimpleVideoPlayer.class);
    }

    @Override
    public void unbind() {
        CommonVideoPlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;
    }
}
