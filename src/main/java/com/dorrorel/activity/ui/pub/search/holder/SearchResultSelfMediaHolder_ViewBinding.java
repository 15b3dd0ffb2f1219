/*
 * Connects SearchResultSelfMediaHolder's four view fields to views under its inflated row, taking
 * ids from three resource classes. Every lookup is required, so a layout lacking one of these ids
 * fails at bind time rather than later.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class SearchResultSelfMediaHolder_ViewBinding implements Unbinder {
    private SearchResultSelfMediaHolder target;

    public SearchResultSelfMediaHolder_ViewBinding(SearchResultSelfMediaHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.moreView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_more_view, "field 'moreView'", RelativeLayout.class);
        // The list is looked up under the id llv, unlike the news row's llv_news_list.
        target.llvList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv, "field 'llvList'", LimitedListView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultSelfMediaHolder target = this.target;
        // Unbinding is one-shot: once the stored target is nulled, any further call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.moreView = null;
        target.llvList = null;
        target.tvMore = null;
    }
}
