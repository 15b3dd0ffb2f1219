/*
 * Hosts an AboutAppFragment in the container layout and lets that fragment handle the back button
 * first.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.AboutAppFragment;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * 关于该APP
 */
public class AboutAppActivity extends BaseActivity {

    private AboutAppFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mFragment = AboutAppFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment, "AboutAppFragment")
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back only if it implements BackPressedListener. If it does not, or
        // its onBackPressed returns false, the default back behavior runs. Returning true there
        // keeps the activity open.
        if (!(mFragment instanceof BackPressedListener) || !((BackPressedListener) mFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

}
