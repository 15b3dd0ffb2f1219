/*
 * Wires SearchResultNewsHolder's title, more-row, news list and more-label fields to views found
 * under the row root, and clears them again on unbind. Ids come from three resource classes, so
 * each lookup relies on the inflated layout carrying that exact id.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class SearchResultNewsHolder_ViewBinding implements Unbinder {
    private SearchResultNewsHolder target;

    public SearchResultNewsHolder_ViewBinding(SearchResultNewsHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.moreView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_more_view, "field 'moreView'", RelativeLayout.class);
        target.llvList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_news_list, "field 'llvList'", LimitedListView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultNewsHolder target = this.target;
        // Clearing the stored target first makes a repeated unbind fail fast instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.moreView = null;
        target.llvList = null;
        target.tvMore = null;
    }
}
