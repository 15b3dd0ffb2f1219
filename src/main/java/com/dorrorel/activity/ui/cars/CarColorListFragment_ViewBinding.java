/*
 * Binds CarColorListFragment's RecyclerView to the view with id rv inside the given root and
 * clears it again. The lookup fails when the view is missing or is not a RecyclerView, and unbind
 * may run only once, since a second call finds target null and throws IllegalStateException.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class CarColorListFragment_ViewBinding implements Unbinder {
    private CarColorListFragment target;

    @UiThread
    public CarColorListFragment_ViewBinding(CarColorListFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CarColorListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
