/*
 * Supplies one pager page per OriginalLabel channel, using the channel name as the tab title and
 * picking the page fragment by the channel's numeric id. The constructor copies the channel list
 * once, and every page is rebuilt whenever the pager refreshes.
 */
package com.dorrorel.activity.ui.articles.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.ui.articles.ArticleFragment;
import com.dorrorel.activity.ui.articles.XTVListFragment;
import com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragmentKt;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.data.entity.OriginalLabel;

import java.util.ArrayList;
import java.util.List;

public class ArticlesOriginalCreateAdapter extends NavAdapter {

    private static final int TYPE_ORIGINAL = 2;
    private static final long ALL_VIDEO_ID = 6L;
    private final List<OriginalLabel> channels = new ArrayList<>();

    /**
     * A null or empty list leaves the adapter with zero pages.
     */
    public ArticlesOriginalCreateAdapter(FragmentManager fm, List<OriginalLabel> channels) {
        super(fm);
        if (null != channels && !channels.isEmpty()) {
            this.channels.addAll(channels);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return instantiateFragment(position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }

    /**
     * Id 10000 opens an XTVListFragment for ALL_VIDEO_ID, and id 19 opens the new-energy list. Any
     * other id opens an ArticleFragment for that id with TYPE_ORIGINAL.
     */
    private Fragment instantiateFragment(int position) {
        OriginalLabel channel = channels.get(position);
        long id = Long.valueOf(channel.getId());
        Fragment fragment;
        if(id == 10000) {
            fragment = XTVListFragment.newInstance(ALL_VIDEO_ID,channel.getName(), 1);
        } else if(id == 19L){
            fragment = ArticleNewEnergyListFragmentKt.newInstance(2);
        } else {
            fragment = ArticleFragment.newInstance(id, channel.getName(), 5, TYPE_ORIGINAL);
        }
        return fragment;
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as removed after
     * notifyDataSetChanged, so all pages are recreated from the current channels.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
