package com.dorrorel.activity.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.fragment.CommunityFindFragment;
import com.dorrorel.activity.ui.fragment.DiscoveryFragment;

/**
 * The two tabs of the older community page: the discovery list and the forum finder.
 */
public class CommunityPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments = new Fragment[2];

    public CommunityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new DiscoveryFragment() : new CommunityFindFragment();
        mFragments[position] = fragment;
        return fragment;
    }

    /**
     * The page at position, or null before the pager has made it.
     */
    public Fragment obtain(int position) {
        return mFragments[position];
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        // A page the fragment manager restored is not made by getItem, so it is kept here too.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Context context = MyApplication.getContext();
        return context.getString(position == 0 ? R.string.text_community_tab_discovery : R.string.text_community_tab_find);
    }
}
