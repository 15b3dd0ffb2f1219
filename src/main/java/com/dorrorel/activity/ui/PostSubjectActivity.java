/*
 * Provides a start helper that opens this FragmentContainerActivity showing PostSubjectFragment,
 * passing the fragment class name and null arguments through ActivityHelper.createIntent.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;

import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.PostSubjectFragment;
import com.dorrorel.activity.ui.helper.ActivityHelper;

public class PostSubjectActivity extends FragmentContainerActivity {

    public static void start(BaseActivity activity) {
        Intent intent = ActivityHelper.createIntent(activity, PostSubjectActivity.class, PostSubjectFragment.class.getName(), null);
        activity.startActivity(intent, 1);
    }
}
