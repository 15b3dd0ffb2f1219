package com.jaldanex.customview;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fragment pager adapter whose pages keep their views once made: a page that scrolls out of
 * reach stays attached, so coming back to it shows it as it was. getItemAtPosition gives the page
 * made for a position (null before it is made).
 */
public abstract class RetainViewFragmentPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<Fragment> mPages = new SparseArray<>();

    public RetainViewFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mPages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Kept attached, with its view.
    }

    public Fragment getItemAtPosition(int position) {
        return mPages.get(position);
    }
}
