/*
 * Handles a tap on a news row's author block by asking the adapter's owning search-result holder
 * to open that author's home page, between the instrumentation enter and exit calls.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorrorel.activity.ui.pub.search.entity.NewsItem;

@NBSInstrumented
public class NewsAuthorClickListener implements View.OnClickListener {
	
	public final NewsItem item;
	public final SearchResultNewsAdapter adapter;
	
	public NewsAuthorClickListener(SearchResultNewsAdapter adapter, NewsItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The adapter's own context field is the wrapper context it was built with.
		adapter.newsHolder.openHomePage(adapter.context, item.getAuthorId(), item.getAuthorName());
		NBSActionInstrumentation.onClickEventExit();
	}
}
