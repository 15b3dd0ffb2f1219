package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

/**
 * Binds mRv to R.id.rv from com.dorrorel.comp.db.R. The lookup throws if the view is missing or has
 * the wrong type.
 */
public class SearchFilterComplexFragment_ViewBinding implements Unbinder {
    private SearchFilterComplexFragment target;

    public SearchFilterComplexFragment_ViewBinding(SearchFilterComplexFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchFilterComplexFragment target = this.target;
        // A second unbind() throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
