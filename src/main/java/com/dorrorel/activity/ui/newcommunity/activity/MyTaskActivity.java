package com.dorrorel.activity.ui.newcommunity.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.newcommunity.fragment.MyTaskFragment;

/**
 * The container behind the "/app/my_task" route; it always hosts MyTaskFragment.
 */
@Route(path = "/app/my_task")
public class MyTaskActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(Intent intent) {
        return MyTaskFragment.class.getName();
    }
}
