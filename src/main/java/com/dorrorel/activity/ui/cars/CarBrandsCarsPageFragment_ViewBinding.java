/*
 * Finds the RecyclerView, the MultiStateView and the CoordinatorLayout in the inflated view and
 * assigns them to the fragment's fields. unbind sets all three to null and drops the target.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;

public class CarBrandsCarsPageFragment_ViewBinding implements Unbinder {
    private CarBrandsCarsPageFragment target;

    public CarBrandsCarsPageFragment_ViewBinding(CarBrandsCarsPageFragment target, View source) {
        this.target = target;

        // The ids come from three different R classes: comp.db for the list, lib for the state
        // view and holder for the coordinator.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // each field is non-null after binding.
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        CarBrandsCarsPageFragment target = this.target;
        // Unbinding twice throws, because the first unbind clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mMsv = null;
        target.mCl = null;
    }
}
