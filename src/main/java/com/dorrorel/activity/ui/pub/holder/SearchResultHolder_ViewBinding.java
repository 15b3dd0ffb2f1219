/*
 * Binds SearchResultHolder's five text fields to views in the inflated row, pulling ids from
 * several modules' R classes, and clears them in unbind. unbind works once; after it the target is
 * null and another call throws IllegalStateException.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchResultHolder_ViewBinding implements Unbinder {
    private SearchResultHolder target;

    public SearchResultHolder_ViewBinding(SearchResultHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The tag and count ids come from the club module's R and the time id from the db
        // module's; each must match an id in the inflated layout.
        target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvTag = null;
        target.mTvCount = null;
        target.mTvTime = null;
    }
}
