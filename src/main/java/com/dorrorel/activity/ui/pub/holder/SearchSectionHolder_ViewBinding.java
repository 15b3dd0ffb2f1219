/*
 * Binds a SearchSectionHolder's three fields to views in its header layout and clears them on
 * unbind.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchSectionHolder_ViewBinding implements Unbinder {
    private SearchSectionHolder target;

    public SearchSectionHolder_ViewBinding(SearchSectionHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mViewMore = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.view_more, "field 'mViewMore'", TextView.class);
        // The indicator uses findRequiredView instead of the typed variant because the field is a
        // plain View and needs no class check. It still throws if the id is missing.
        target.mView = Utils.findRequiredView(source, com.dorrorel.activity.R.id.indicator, "field 'mView'");
    }

    @Override
    public void unbind() {
        SearchSectionHolder target = this.target;
        // A second unbind throws, since target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mViewMore = null;
        target.mView = null;
    }
}
