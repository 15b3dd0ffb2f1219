/*
 * Butterknife binding for CarBrandsSeriesPageFragment: the constructor looks up the list, state
 * view and coordinator layout in the inflated view and assigns them to the fragment's fields, and
 * unbind clears them again.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;

public class CarBrandsSeriesPageFragment_ViewBinding implements Unbinder {
    private CarBrandsSeriesPageFragment target;

    public CarBrandsSeriesPageFragment_ViewBinding(CarBrandsSeriesPageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout
        // without these ids fails at bind time.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        CarBrandsSeriesPageFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mMsv = null;
        target.mCl = null;
    }
}
