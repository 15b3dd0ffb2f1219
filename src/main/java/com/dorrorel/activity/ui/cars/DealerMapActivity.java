/*
 * Opens a map of dealers. open packs the dealers and the entry type into a Bundle and passes it to
 * FragmentContainerActivity.open. The container then always builds DealerMapFragment, whatever the
 * intent holds, and the fragment reads the data under its own keys.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.Dealer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given dealers on the map (DealerMapFragment); fromType 1 = opened from a dealer's
 * own page.
 */
public class DealerMapActivity extends FragmentContainerActivity {

    public static void open(ContextHelper contextHelper, List<Dealer> dealers, int fromType) {
        Bundle data = new Bundle();
        // The Bundle takes only an ArrayList, so any List is copied into one. A null dealers list
        // throws here.
        data.putParcelableArrayList(DealerMapFragment.KEY_DATA, new ArrayList<>(dealers));
        data.putInt(DealerMapFragment.KEY_FROM_TYPE, fromType);
        FragmentContainerActivity.open(contextHelper, DealerMapFragment.class.getName(),
                DealerMapActivity.class, data, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        return DealerMapFragment.class.getName();
    }
}
