/*
 * Shows an AlbumListFragment for one album id, with a title supplied by the caller.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.comm.TitleActivity;
import com.dorrorel.activity.ui.fragment.AlbumListFragment;

public class AlbumListActivity extends TitleActivity {
    public static final String KEY_ID = "album_id";
    public static final String KEY_TITLE = "title";
    /**
     * The runtime class name serves as the tag of the single container fragment.
     */
    private String mFragmentTag = getClass().getName();

    /**
     * Launched from a fragment, with the id and title packed as extras under KEY_ID and KEY_TITLE.
     */
    public static void open(BaseFragment fragment, int id, String title) {
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), AlbumListActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TITLE, title);
        fragment.startActivity(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        setTitle(title);
        // If the id extra is missing, the fragment receives -1.
        int id = getIntent().getIntExtra(KEY_ID, -1);
        setContainerFragmentOnly(AlbumListFragment.getInstance(id), mFragmentTag);
    }
}
