/*
 * Finds the title and dealer list views in the inflated row by id and assigns them to a
 * SearchResultDealerHolder. unbind sets both fields to null and drops the target, and a second
 * unbind call throws.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class SearchResultDealerHolder_ViewBinding implements Unbinder {
    private SearchResultDealerHolder target;

    public SearchResultDealerHolder_ViewBinding(SearchResultDealerHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llvList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_list, "field 'llvList'", LimitedListView.class);
    }

    @Override
    public void unbind() {
        SearchResultDealerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llvList = null;
    }
}
