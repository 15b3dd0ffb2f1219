package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.PictureListFragment;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.FinishListener;

/**
 * Hosts PictureListFragment, the pictures chosen for a new post.
 */
public class PictureListActivity extends BaseActivity {

    private PictureListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // Built from the launch extras; after recreation the restored fragment is kept.
        mFragment = (PictureListFragment) getSupportFragmentManager().findFragmentByTag("PictureListFragment");
        if (mFragment == null) {
            mFragment = PictureListFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment, "PictureListFragment")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (!(mFragment instanceof BackPressedListener && ((BackPressedListener) mFragment).onBackPressed())) {
            super.onBackPressed();
        }
    }

    /**
     * The list may keep the screen open (e.g. to ask whether to keep the draft).
     */
    @Override
    public void finish() {
        if (mFragment instanceof FinishListener && ((FinishListener) mFragment).onFinish()) {
            return;
        }
        super.finish();
    }
}
