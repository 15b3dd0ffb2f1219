package com.dorrorel.activity.ui.cars.fragment;

import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Dealer;

import java.util.List;

/**
 * Hands the sorted dealers to the car info screen's dealer pager on the UI thread.
 */
public class DealerListRunnable extends UIRunnableImpl {
    private final CarInfoFragment fragment;
    private final List<Dealer> dealers;

    public DealerListRunnable(CarInfoFragment fragment, List<Dealer> dealers) {
        this.fragment = fragment;
        this.dealers = dealers;
    }

    @Override
    public void uiRun() {
        fragment.setupDealerPager(dealers);
    }
}
