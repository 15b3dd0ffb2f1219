/*
 * Hosts an AboutUsFragment, built from the launching intent's extras, in the shared fragment
 * container layout.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.AboutUsFragment;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    private AboutUsFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment is created and swapped in on each post-create under the tag
        // "AboutWeFragment", not its class name, so any lookup by tag must use that string.
        mFragment = AboutUsFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment, "AboutWeFragment")
                .commit();
    }
}
