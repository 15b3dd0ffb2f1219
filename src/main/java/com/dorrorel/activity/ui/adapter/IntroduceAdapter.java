/*
 * Pages through intro screens, one per resource id, passing each id as the "res" argument. Only
 * the last position gets a FinalIntroduceFragment; the others get an IntroduceImageFragment.
 */
package com.dorrorel.activity.ui.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.fragment.FinalIntroduceFragment;
import com.dorrorel.activity.ui.fragment.IntroduceImageFragment;

public class IntroduceAdapter extends FragmentStatePagerAdapter {

    private int[] resIds;

    public IntroduceAdapter(FragmentManager fm, int[] res) {
        super(fm);
        this.resIds = res;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("res", resIds[position]);
        BaseFragment fragment;
        // Example: with 4 ids, positions 0 to 2 are image pages and position 3 is the final page.
        if (position == resIds.length - 1) {
            fragment = FinalIntroduceFragment.newInstance(args);
        } else {
            fragment = IntroduceImageFragment.newInstance(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null array gives no pages.
        return resIds == null ? 0 : resIds.length;
    }


    /**
     * POSITION_NONE makes the pager treat every existing page as removed on notifyDataSetChanged,
     * so all pages are rebuilt from resIds.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
