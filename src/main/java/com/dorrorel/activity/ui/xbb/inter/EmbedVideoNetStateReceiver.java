/*
 * Reacts to network changes by walking the RecyclerView rows now on screen and telling each row
 * that implements EmbedVideoInterface how to handle its video. It resumes on Wi-Fi, pauses with an
 * error when there is no network or air mode is on, and pauses with a dialog for any other network
 * type. onAirMode and onDefault are empty, so only onNetStatChange acts.
 */
package com.dorrorel.activity.ui.xbb.inter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.core.receiver.NetStateReceiver;

/**
 * 论坛格式化文章显示时监听网络变化的接收器。
 *
 */
public class EmbedVideoNetStateReceiver extends NetStateReceiver {

    private Context context;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public EmbedVideoNetStateReceiver(Context context, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.context = context;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }


    @Override
    public void onNetStatChange(NetworkUtils.NetworkType networkType) {

        // Only rows between these two positions, inclusive, are updated; rows scrolled off screen
        // do not receive this change.
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {

            // The holder can be null for a position with no bound view; the instanceof check below
            // then skips it, as it skips rows without embedded video.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);

            if (holder instanceof EmbedVideoInterface) {
                EmbedVideoInterface viewHolder = (EmbedVideoInterface) holder;

                if (networkType == NetworkUtils.NetworkType.WIFI) {
                    viewHolder.tryResume();

                } else if (networkType == NetworkUtils.NetworkType.NETWORK_NO || networkType == NetworkUtils.NetworkType.AIR_MODE) {
                    viewHolder.tryPauseAndError();
                } else {
                    viewHolder.tryPauseAndDialog();
                }
            }
        }
    }

    @Override
    public void onAirMode() {

    }

    @Override
    public void onDefault() {

    }
}
