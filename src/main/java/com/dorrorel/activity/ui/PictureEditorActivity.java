package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.PictureEditorFragment;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * Hosts PictureEditorFragment, where a picture picked for a post or an avatar is turned and cropped.
 */
public class PictureEditorActivity extends BaseActivity {

    private PictureEditorFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // Built from the launch extras; after recreation the restored fragment is kept.
        mFragment = (PictureEditorFragment) getSupportFragmentManager().findFragmentByTag("PictureEditorFragment");
        if (mFragment == null) {
            mFragment = PictureEditorFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment, "PictureEditorFragment")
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
