/*
 * Binds the list, state view and coordinator layout of the series page fragment to its fields,
 * each from the resource class of the module that declares it, and nulls them on unbind.
 */
package com.dorrorel.activity.ui.motorcycle;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;

public class MotoBrandsInfoPageFragment_ViewBinding implements Unbinder {
    private MotoBrandsInfoPageFragment target;

    public MotoBrandsInfoPageFragment_ViewBinding(MotoBrandsInfoPageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        MotoBrandsInfoPageFragment target = this.target;
        // A repeated unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mMsv = null;
        target.mCl = null;
    }
}
