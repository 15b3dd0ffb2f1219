package com.dorrorel.activity.ui.newcommunity.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment;

/**
 * The container behind the "/app/publish_choose" route; it always hosts PublishChooseFragment.
 */
@Route(path = "/app/publish_choose")
public class PublishChooseActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(Intent intent) {
        return PublishChooseFragment.class.getName();
    }
}
