package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

/**
 * Finds each bound view of a SearchResultClubHolder by id in the inflated source view and assigns
 * it to the holder's matching field; unbind sets those fields back to null. findRequiredViewAsType
 * fails when an id is missing or has another view type, and names the field in its message.
 */
public class SearchResultClubHolder_ViewBinding implements Unbinder {
    private SearchResultClubHolder target;

    public SearchResultClubHolder_ViewBinding(SearchResultClubHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.moreView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_more_view, "field 'moreView'", RelativeLayout.class);
        target.llvList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_list, "field 'llvList'", LimitedListView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultClubHolder target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.moreView = null;
        target.llvList = null;
        target.tvMore = null;
    }
}
