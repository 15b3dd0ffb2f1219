/*
 * Attaches the fragment's player, coordinator layout, check button and list view from its inflated
 * root, and nulls them again in unbind. No click listeners are set here, because the fragment
 * subscribes to the check button itself.
 */
package com.dorrorel.activity.ui.pub.media;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;
import com.dorrorel.comp.player.VideoLocalPlayer;

public class MediaBoxPreviewVideoFragment_ViewBinding implements Unbinder {
    private MediaBoxPreviewVideoFragment target;

    /**
     * Each lookup throws when its id is missing or the view has another type, so binding fails at
     * once on a layout that lacks any of the four views.
     */
    public MediaBoxPreviewVideoFragment_ViewBinding(MediaBoxPreviewVideoFragment target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoLocalPlayer.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mCheckView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.check_view, "field 'mCheckView'", ImageView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.recycler_view, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MediaBoxPreviewVideoFragment target = this.target;
        // A second unbind throws because target is nulled first; after unbind the fragment's four
        // view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;
        target.mCl = null;
        target.mCheckView = null;
        target.mRv = null;
    }
}
