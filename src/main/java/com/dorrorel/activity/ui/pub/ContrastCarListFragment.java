/*
 * Shows a car list on a sliding screen; tapping a car posts it as a result with the series id and
 * source 4, then closes all screens.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.View;

import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.data.entity.Car;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class ContrastCarListFragment extends CarListFragment {

    /**
     * Bundles the series id, the ids array and path source 4; onItemClick reads "id" back from
     * these arguments.
     */
    public static void open(ActivityHelper helper, long serialId, long[] ids) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", serialId);
        bundle.putLongArray("chosen_ids", ids);
        bundle.putInt("path_source", 4);
        SlideActivity.open(helper, ContrastCarListFragment.class.getName(), bundle);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object object) {
        // When click() returns false, the tap is ignored and nothing is posted.
        if (!click()) return;

        Car car = (Car) object;
        CarResult.post(car, getArguments().getLong("id"), 4);
        closeAll();
    }

    @Override
    public boolean needLoad() {
        return true;
    }
}
