/*
 * Supplies the pages of a tabbed pager. Page titles come from a string-array resource, and
 * positions 0, 1 and 2 each build a new fragment that carries the needReturn flag given at
 * construction.
 */
package com.dorrorel.activity.ui.forum.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommonForumsFragment;
import com.dorrorel.activity.ui.discovery.LoveCarFragment;
import com.dorrorel.activity.view.vp.NavAdapter;

public class FindForumAdapter extends NavAdapter {
    private String[] title;
    private boolean needReturn;

    public FindForumAdapter(Context context, FragmentManager fm, boolean needReturn) {
        super(fm);
        // The array length is also the page count, and getItem builds a fragment only for
        // positions 0 to 2.
        title = context.getResources().getStringArray(R.array.text_find_forum_classic);
        this.needReturn = needReturn;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 1 and 2 build the same fragment class and differ only in the first number
        // passed to it.
        if (position == 0) {
            return LoveCarFragment.instance(needReturn);
        } else if (1 == position) {
            return CommonForumsFragment.instance(2, needReturn);
        } else if (2 == position) {
            return CommonForumsFragment.instance(3, needReturn);
        } else {
            return null;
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
}
