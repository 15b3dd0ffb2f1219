/*
 * Hosts ConfigFragment in a plain container, passing the intent extras through as its arguments.
 * After recreation it keeps the fragment restored under the "ConfigFragment" tag instead of adding
 * a second one. Back presses go to the fragment first whenever it implements BackPressedListener.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.ConfigFragment;
import com.dorrorel.activity.widget.BackPressedListener;

public class ConfigActivity extends BaseActivity {
    private ConfigFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After recreation the restored fragment is reused; otherwise a new fragment replaces the
        // container's contents.
        if (savedInstanceState != null) {
            mFragment = (ConfigFragment) getSupportFragmentManager()
                    .findFragmentByTag("ConfigFragment");
            if (mFragment != null)
                return;
        }
        mFragment = ConfigFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mFragment, "ConfigFragment")
                .commit();
    }

    @Override
    public void onBackPressed() {
        // instanceof is false for null, so with no fragment, or one that does not consume the
        // press, default back handling runs.
        if (!(mFragment instanceof BackPressedListener &&
                ((BackPressedListener) mFragment).onBackPressed()))
            super.onBackPressed();
    }
}
