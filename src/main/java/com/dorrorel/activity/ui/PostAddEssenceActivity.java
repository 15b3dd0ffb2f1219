/*
 * Hosts a PostAddEssenceFragment that receives this activity's Intent extras. The layout is set in
 * onCreate, and onPostCreate, which runs after it, creates the fragment and places it in the
 * container under PostAddEssenceFragment.TAG.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.PostAddEssenceFragment;

public class PostAddEssenceActivity extends BaseActivity {

    private PostAddEssenceFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mFragment = PostAddEssenceFragment.newInstance(getIntent().getExtras());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container, so a recreated activity ends up
        // with one fresh fragment.
        ft.replace(R.id.fragment_container, mFragment, PostAddEssenceFragment.TAG).commit();
    }
}
