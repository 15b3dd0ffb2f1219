/*
 * ButterKnife binding that finds the view with id rv, casts it to RecyclerView and stores it in
 * the fragment's mRv. unbind clears that field and the stored target.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class CarInfoDealerFragment_ViewBinding implements Unbinder {
    private CarInfoDealerFragment target;

    public CarInfoDealerFragment_ViewBinding(CarInfoDealerFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CarInfoDealerFragment target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
