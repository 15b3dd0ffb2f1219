package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.IntroduceFragment;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * Shows the app's introduction pages (IntroduceFragment): after a new version is installed (type 1) or from About (type 2).
 */
public class IntroduceActivity extends BaseActivity {

    private IntroduceFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // Built from the launch extras; after recreation the restored fragment is kept.
        mFragment = (IntroduceFragment) getSupportFragmentManager().findFragmentByTag("IntroduceFragment");
        if (mFragment == null) {
            mFragment = IntroduceFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment, "IntroduceFragment")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (!(mFragment instanceof BackPressedListener && ((BackPressedListener) mFragment).onBackPressed())) {
            super.onBackPressed();
        }
    }
}
