/*
 * ButterKnife binding for CarSeriesCarsFragment. The constructor looks up rv as an
 * EndlessRecyclerView and msv as a MultiStateLayout and stores both in the fragment, and unbind
 * sets both fields back to null.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CarSeriesCarsFragment_ViewBinding implements Unbinder {
    private CarSeriesCarsFragment target;

    public CarSeriesCarsFragment_ViewBinding(CarSeriesCarsFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        // The msv id comes from the widget library's R, while rv comes from
        // com.dorrorel.comp.db.R. findRequiredViewAsType throws if the layout lacks either id.
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    }

    @Override
    public void unbind() {
        CarSeriesCarsFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mMsv = null;
    }
}
