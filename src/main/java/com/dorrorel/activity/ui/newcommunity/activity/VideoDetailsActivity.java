package com.dorrorel.activity.ui.newcommunity.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment;

/**
 * The container behind the "/app/video_details" route; it always hosts VideoDetailsFragment.
 */
@Route(path = "/app/video_details")
public class VideoDetailsActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(Intent intent) {
        return VideoDetailsFragment.class.getName();
    }
}
