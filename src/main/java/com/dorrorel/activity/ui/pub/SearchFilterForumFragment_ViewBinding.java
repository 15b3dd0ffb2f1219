package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

/**
 * Binds mRv to R.id.rv from com.dorrorel.comp.db.R. The lookup throws if the view is absent or not a
 * RecyclerView.
 */
public class SearchFilterForumFragment_ViewBinding implements Unbinder {
    private SearchFilterForumFragment target;

    public SearchFilterForumFragment_ViewBinding(SearchFilterForumFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchFilterForumFragment target = this.target;
        // Bindings can be cleared only once; calling unbind() again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
