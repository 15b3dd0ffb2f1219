/*
 * Looks up each of the holder's four views in the given source view and stores them in the
 * holder's fields, then clears those fields again in unbind. findRequiredViewAsType fails when a
 * view is missing or has the wrong type, and its message names the field. The ids come from
 * several R classes and must match the ids used in the holder's @BindView annotations.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class SearchResultVideoHolder_ViewBinding implements Unbinder {
    private SearchResultVideoHolder target;

    public SearchResultVideoHolder_ViewBinding(SearchResultVideoHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.moreView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_more_view, "field 'moreView'", RelativeLayout.class);
        target.llvVideoList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_video_list, "field 'llvVideoList'", LimitedListView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultVideoHolder target = this.target;
        // unbind works only once: it nulls target, so a second call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.moreView = null;
        target.llvVideoList = null;
        target.tvMore = null;
    }
}
