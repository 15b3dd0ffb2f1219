/*
 * Hosts the car-condition result fragment and intercepts the back key, so an open car-list drawer
 * inside it is closed before the screen is left.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.KeyEvent;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.CarConditionCarListFragment;
import com.dorrorel.activity.ui.fragment.CarConditionResultFragment;

/**
 * 看车,结果页
 */

public class CarConditionResultActivity extends BaseActivity {

    /**
     * Kept in a field so the back-key handler can reach the drawer without another tag lookup.
     */
    private CarConditionResultFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A restored instance is reused by tag; a new one is created only when none exists.
        mFragment = (CarConditionResultFragment) getSupportFragmentManager()
                .findFragmentByTag(CarConditionResultFragment.TAG);
        if (mFragment == null) {
            mFragment = CarConditionResultFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment, CarConditionResultFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the first back press counts, not auto-repeats, and only once the result fragment
        // exposes a drawer fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && mFragment != null && mFragment.getDrawerFragment() != null) {
            CarConditionCarListFragment drawerFragment = mFragment.getDrawerFragment();
            // If the drawer fragment's onBackPressed returns true, the drawer is closed and the
            // key is consumed. If it returns false, the key goes on to the default handling.
            if (drawerFragment.onBackPressed()) {
                drawerFragment.closeDrawer();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
