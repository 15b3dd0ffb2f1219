/*
 * Hosts a RemindMsgFragment built from the Intent extras. onCreate sets the container layout, and
 * onPostCreate replaces the container's content with the fragment under the tag
 * "RemindMsgFragment".
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.RemindMsgFragment;

public class RemindMsgActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Held only in a local, so the activity keeps no reference to the fragment once the
        // transaction is committed.
        RemindMsgFragment mFragment = RemindMsgFragment.newInstance(getIntent().getExtras());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, mFragment, "RemindMsgFragment").commit();
    }
}
