/*
 * Hosts an AboutFragment in a single container layout, handing it the launching intent's extras as
 * its arguments.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.AboutFragment;

/**
 * 关于车市
 */
public class AboutActivity extends BaseActivity {

    private AboutFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs on every post-create, so a fragment restored after recreation is replaced by a
        // fresh one built from the same extras.
        mFragment = AboutFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment, "AboutFragment")
                .commit();
    }
}
