/*
 * Looks up the tv_name TextView for CarSelectConditionHolder, failing when it is missing or of
 * another type, and nulls the field in unbind. Only the field is cleared; the click listener set
 * in onBindView stays on the view.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CarSelectConditionHolder_ViewBinding implements Unbinder {
    private CarSelectConditionHolder target;

    public CarSelectConditionHolder_ViewBinding(CarSelectConditionHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        CarSelectConditionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
    }
}
