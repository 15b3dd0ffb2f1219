/*
 * Reacts to network type changes for the video list. getHolder picks the first visible video whose
 * part below the top padding exceeds half its height. On Wi-Fi that video hides the tip and
 * resumes; on other connected types it either pauses and shows the tip or resumes, as
 * XPlayerUtils.needShowNetworkTip decides. No-network and unknown types leave it untouched.
 */
package com.dorrorel.comp.player;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.core.receiver.NetStateReceiver;

/**
 * 网络状态改变处理器
 */
public class VideoNetStateChangeReceiver extends NetStateReceiver {

    private LinearLayoutManager mLayoutManager;

    private RecyclerView mRecyclerView;

    private int topPadding = 56;

    /**
     * The cast throws ClassCastException unless the manager is a LinearLayoutManager.
     */
    public VideoNetStateChangeReceiver(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.mLayoutManager = (LinearLayoutManager) layoutManager;
        this.mRecyclerView = recyclerView;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    @Override
    public void onNetStatChange(NetworkUtils.NetworkType netStat) {
        VideoHolderInterface holder = getHolder();
        // No qualifying video on screen means nothing to pause or resume.
        if (holder == null)
            return;
        if (netStat == NetworkUtils.NetworkType.NETWORK_NO || netStat == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {

        } else {
            if (netStat == NetworkUtils.NetworkType.WIFI) {
                holder.onShowNotWifiTip(false);
                holder.resumePlay();
            } else {
                // A mobile or other non-Wi-Fi connection resumes playback directly when the tip
                // flag is off.
                if (XPlayerUtils.needShowNetworkTip) {
                    holder.pausePlay();
                    holder.onShowNotWifiTip(true);
                } else {
                    holder.resumePlay();
                }
            }
        }
    }

    /**
     * Returns null when no visible video passes the test. Example: with topPadding 56 at density 3
     * (168px), a 600px item with its top at -100 gives -100-168+600=332 > 300 and is chosen.
     */
    private VideoHolderInterface getHolder() {
        ViewHolder visibleViewHolder = null;
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();

        for (int i = firstVisiblePosition, len = lastVisiblePosition; i <= len; i++) {
            ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof VideoHolderInterface) {
                int[] location = new int[2];
                viewHolder.itemView.getLocationInWindow(location);
                int vh = viewHolder.itemView.getMeasuredHeight();

                int sumRes = location[1] - DimenExtensionKt.dp2px(topPadding) + vh;

                boolean show = sumRes > vh / 2; //大于二分之一，在topPadding之下
                if (show) {
                    visibleViewHolder = viewHolder;
                    break;
                }
            }
        }



        return (VideoHolderInterface) visibleViewHolder;
    }

    /**
     * No action for these callbacks.
     */
    @Override
    public void onDefault() {

    }

    @Override
    public void onAirMode() {

    }
}
