/*
 * Shows one fragment in the shared container layout and lets that fragment handle the back key
 * first.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.RecommendFriendFragment;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * Hosts RecommendFriendFragment, where the app is recommended to friends.
 */
public class RecommendFriendActivity extends BaseActivity {

    private RecommendFriendFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // Built from the launch extras; after recreation the restored fragment is kept.
        mFragment = (RecommendFriendFragment) getSupportFragmentManager().findFragmentByTag("RecommendFriendFragment");
        // A fresh start creates the fragment; adding one again after recreation would put a second
        // copy under the same tag.
        if (mFragment == null) {
            mFragment = RecommendFriendFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment, "RecommendFriendFragment")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs only when the fragment is not a BackPressedListener or its onBackPressed
        // returns false; true means the fragment has consumed the key.
        if (!(mFragment instanceof BackPressedListener && ((BackPressedListener) mFragment).onBackPressed())) {
            super.onBackPressed();
        }
    }
}
