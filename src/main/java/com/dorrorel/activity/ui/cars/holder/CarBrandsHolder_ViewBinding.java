/*
 * Fills the image view mSdv and the name text mTvName of CarBrandsHolder from the source view and
 * clears both in unbind. The two ids come from different R classes, sdv from
 * com.dorrorel.comp.db.R and tv_name from com.dorrorel.data.R, so moving either resource means
 * changing the matching class here.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CarBrandsHolder_ViewBinding implements Unbinder {
    private CarBrandsHolder target;

    public CarBrandsHolder_ViewBinding(CarBrandsHolder target, View source) {
        this.target = target;

        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        CarBrandsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdv = null;
        target.mTvName = null;
    }
}
