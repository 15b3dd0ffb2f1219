/*
 * Wires SearchResultTopicOfImageHolder's five view fields to views in the inflated row, drawing
 * ids from the data, db, club and activity modules' R classes, and releases them in unbind. All
 * lookups are required, so a layout missing one fails at construction.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class SearchResultTopicOfImageHolder_ViewBinding implements Unbinder {
    private SearchResultTopicOfImageHolder target;

    public SearchResultTopicOfImageHolder_ViewBinding(SearchResultTopicOfImageHolder target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultTopicOfImageHolder target = this.target;
        // Clearing target first makes unbind one-shot; a second call finds null and throws instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mSdv = null;
        target.mTvTag = null;
        target.mTvCount = null;
        target.mTvPraise = null;
    }
}
