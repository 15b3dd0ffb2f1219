package com.dorrorel.activity.ui.newcommunity.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.newcommunity.fragment.NewPublishFragment;

/**
 * The container behind the "/app/new_publish" route; it always hosts NewPublishFragment.
 */
@Route(path = "/app/new_publish")
public class NewPublishActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(Intent intent) {
        return NewPublishFragment.class.getName();
    }
}
