/*
 * A pager adapter with two tabs, followed users and fans, both built for the same user id. Page
 * count and titles come from the title array, and getItem maps each index to a list fragment
 * created for that id.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.FansListFragment;
import com.dorrorel.activity.ui.user.FollowListFragment;
import com.dorrorel.activity.view.vp.NavAdapter;

public class MyFriendAdapter extends NavAdapter {

    private int mUid;

    private static final int FOLLOW_INDEX = 0;
    private static final int FANS_INDEX = 1;

    private String[] title;

    public MyFriendAdapter(Context context, FragmentManager fm, int uid) {
        super(fm);
        mUid = uid;
        // The array order must match the index constants: follow at 0, fans at 1. Its length also
        // sets the page count.
        title = new String[]{
                context.getString(R.string.text_fan_follow_follow),
                context.getString(R.string.text_fan_follow_fan),
        };
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the fans list.
        if (position == FOLLOW_INDEX) {
            return FollowListFragment.newInstance(mUid);
        } else {
            return FansListFragment.newInstance(mUid);
        }
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    /**
     * The cast relies on index 0 holding the follow list, as getItem builds it.
     */
    public FollowListFragment getFollowFragment() {
        return (FollowListFragment) getPage(FOLLOW_INDEX);
    }

    public FansListFragment getFansFragment() {
        return (FansListFragment) getPage(FANS_INDEX);
    }
}
