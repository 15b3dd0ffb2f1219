package com.dorrorel.activity.ui.usecar;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;

/**
 * The container behind the "/app/user_car_mine" route; it always hosts UseCarMineListFragment.
 */
@Route(path = "/app/user_car_mine")
public class UseCarMineListActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(Intent intent) {
        return UseCarMineListFragment.class.getName();
    }
}
