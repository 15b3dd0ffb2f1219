/*
 * Handles a tap on the portrait of a self-media video result by asking the adapter's holder to
 * open the author's home page. It passes the item's author id and name, plus the adapter's host
 * context.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorrorel.activity.ui.pub.search.entity.VideoItem;

@NBSInstrumented
public class VideoPortraitClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoItem item;

    public VideoPortraitClickListener(VideoListAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap the home-page call and must stay paired
        // around it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Does the same as VideoAuthorNameClickListener. Keep the two in step.
        adapter.holder.openHomePage(adapter.context, item.getAuthorId(), item.getAuthorName());
        NBSActionInstrumentation.onClickEventExit();
    }
}
