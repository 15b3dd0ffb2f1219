/*
 * Connects a SearchResultVideoHolder to its row. The constructor finds the drawee and five text
 * views by id and assigns them to the holder's package-private fields, and unbind sets those
 * fields back to null so the holder no longer keeps the views.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class SearchResultVideoHolder_ViewBinding implements Unbinder {
    private SearchResultVideoHolder target;

    public SearchResultVideoHolder_ViewBinding(SearchResultVideoHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is absent or the view has the
        // wrong class. The drawee is checked against SimpleDraweeView, not TextView.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultVideoHolder target = this.target;
        // Unbind works once only: target is nulled before the fields, so a repeat call throws
        // instead of touching a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdv = null;
        target.mTvDuration = null;
        target.mTvTitle = null;
        target.mTvTag = null;
        target.mTvCount = null;
        target.mTvTime = null;
    }
}
