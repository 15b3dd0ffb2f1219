/*
 * Hosts one fragment in the fragment_container layout and gives that fragment the first say on the
 * back key.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.AudiCollegeFragment;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * Hosts AudiCollegeFragment, the brand's web college page.
 */
public class AudiCollegeActivity extends BaseActivity {

    private AudiCollegeFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // Built from the launch extras; after recreation the restored fragment is kept.
        mFragment = (AudiCollegeFragment) getSupportFragmentManager().findFragmentByTag("AudiCollegeFragment");
        if (mFragment == null) {
            mFragment = AudiCollegeFragment.newInstance(getIntent().getExtras());
            // Adding it with the same tag that is looked up above is what lets a recreated
            // activity find and keep the restored fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment, "AudiCollegeFragment")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the fragment first only if it implements BackPressedListener and returns
        // true. Otherwise, including when mFragment is null, the activity's default handling runs.
        if (!(mFragment instanceof BackPressedListener && ((BackPressedListener) mFragment).onBackPressed())) {
            super.onBackPressed();
        }
    }
}
