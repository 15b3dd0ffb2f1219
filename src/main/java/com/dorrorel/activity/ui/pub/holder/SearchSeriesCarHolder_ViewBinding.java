/*
 * Attaches the name and price text views of a SearchSeriesCarHolder's row to its fields, and nulls
 * both when unbound.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchSeriesCarHolder_ViewBinding implements Unbinder {
    private SearchSeriesCarHolder target;

    public SearchSeriesCarHolder_ViewBinding(SearchSeriesCarHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // The price id comes from the club module's resources and the name id from the data
        // module's, so the inflated layout must contain views with both ids.
        target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchSeriesCarHolder target = this.target;
        // Unbinding twice throws, because the target reference is dropped first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvPrice = null;
    }
}
