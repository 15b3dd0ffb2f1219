/*
 * Hosts a ReplyPostFragment built from the Intent extras and gives it a say over closing. finish
 * calls the fragment's onFinish when it is a FinishListener, and back presses call its
 * onBackPressed when it is a BackPressedListener; a true result from either keeps the activity
 * open.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.ReplyPostFragment;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.FinishListener;

public class ReplyPostActivity extends BaseActivity {

    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mFragment = ReplyPostFragment.newInstance(getIntent().getExtras());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, mFragment, "ReplyPostFragment").commit();
    }

    @Override
    public void finish() {
        // A null fragment, or one that is not a FinishListener, lets finish proceed at once.
        if (mFragment == null || !(mFragment instanceof FinishListener) || !((FinishListener) mFragment).onFinish())
            super.finish();
    }

    @Override
    public void onBackPressed() {
        // If the fragment does not implement BackPressedListener, every back press takes the
        // default path.
        if (!(mFragment instanceof BackPressedListener) || !((BackPressedListener) mFragment).onBackPressed())
            super.onBackPressed();
    }


}
