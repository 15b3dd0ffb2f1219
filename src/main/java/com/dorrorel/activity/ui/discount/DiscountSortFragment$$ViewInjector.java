/*
 * Binds the single recycler_view list of DiscountSortFragment into mRecyclerView, failing if the
 * layout lacks that id, and sets the field back to null on reset.
 */
package com.dorrorel.activity.ui.discount;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountSortFragment$$ViewInjector<T extends DiscountSortFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
    }
}
