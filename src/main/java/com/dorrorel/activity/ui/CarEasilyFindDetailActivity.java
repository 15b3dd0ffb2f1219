/*
 * Puts one fragment, built from the launch extras, into fragment_container and routes the back key
 * through it first.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.CarEasilyFindDetailFragment;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * Hosts CarEasilyFindDetailFragment, the cars of one easy-find category.
 */
public class CarEasilyFindDetailActivity extends BaseActivity {

    private CarEasilyFindDetailFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // Built from the launch extras; after recreation the restored fragment is kept.
        mFragment = (CarEasilyFindDetailFragment) getSupportFragmentManager().findFragmentByTag("CarEasilyFindDetailFragment");
        if (mFragment == null) {
            // getExtras() is null when the activity was started without extras, and that null is
            // passed as-is to newInstance.
            mFragment = CarEasilyFindDetailFragment.newInstance(getIntent().getExtras());
            // The tag given here must match the one looked up above, or a recreated activity would
            // add a second fragment over the restored one.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment, "CarEasilyFindDetailFragment")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // A null mFragment fails the instanceof test, so back then falls through to the default
        // handling.
        if (!(mFragment instanceof BackPressedListener && ((BackPressedListener) mFragment).onBackPressed())) {
            super.onBackPressed();
        }
    }
}
