/*
 * Handles taps on a row's portrait image: it sends the bound item's author id and name, with the
 * adapter's host context, to the holder's openHomePage, the same destination as the author-name
 * tap.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorrorel.activity.ui.pub.search.entity.SelfMediaItem;

@NBSInstrumented
public class PortraitClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final SelfMediaItem item;

    public PortraitClickListener(MediaAdapter adapter, SelfMediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The navigation call stays between the instrumentation enter and exit calls so the whole
        // handler is covered.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.holder.openHomePage(adapter.context, item.getAuthorId(), item.getAuthorName());
        NBSActionInstrumentation.onClickEventExit();
    }
}
