/*
 * Hosts one RentCarFragment in the fragment_container layout and builds it from the launching
 * Intent's extras. The fragment is added in onPostCreate only when none with its tag exists yet,
 * so recreating the activity does not stack a second copy.
 */
package com.dorrorel.activity.rentalcar;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;

public class RentCarActivity extends BaseActivity {

    /**
     * Set only when the fragment is created here; when an existing fragment is found by tag, this
     * stays null.
     */
    private RentCarFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("RentCarFragment");

        if (fragment == null) {

            Bundle args = getIntent().getExtras();

            mFragment = RentCarFragment.newInstance(args);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, mFragment, "RentCarFragment")
                    .commit();
        }
    }
}
