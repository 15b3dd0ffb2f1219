/*
 * Turns a list of subscribed channels into pager pages. Each position builds a market, auto-show,
 * video or article fragment according to the channel's flags, and article pages are linked to the
 * parent fragment. Built fragments are kept in a map keyed by name and type, so obtain can return
 * the page at a position. update replaces the list, and POSITION_NONE makes the pager rebuild
 * every page after each change.
 */
package com.dorrorel.activity.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrorel.activity.model.SubscribeModel;
import com.dorrorel.activity.ui.fragment.ArticleFragment;
import com.dorrorel.activity.ui.fragment.ArticlesFragment;
import com.dorrorel.activity.ui.fragment.AutoShowFragment;
import com.dorrorel.activity.ui.fragment.MarketFragment;
import com.dorrorel.activity.ui.fragment.XTVMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleFragmentsAdapter extends FragmentStatePagerAdapter {
	/**
	 * A rebuilt page overwrites the entry under its key, and this class never removes entries.
	 */
	private final HashMap<String, Fragment> fMap = new HashMap<>();
	private List<SubscribeModel> data;
	private ArticlesFragment mParentFragment;

	public ArticleFragmentsAdapter(FragmentManager fm, List<SubscribeModel> details) {
		super(fm);
		// A new list is filled from details, so the adapter does not hold the caller's list.
		this.data = new ArrayList<>();
		this.data.addAll(details);
	}
	
	public void update(List<SubscribeModel> details) {
	    if (data == null) {
	        data = new ArrayList<SubscribeModel>();
	    } else {
	        data.clear();
	    }
        data.addAll(details);

	    notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
        Fragment fragment;
        SubscribeModel detail = data.get(position);
        // The flags are tested in order, so a channel that is both market and video becomes a
        // market page.
        if (detail.isMarket())
            fragment = MarketFragment.newInstance(position, detail);
        else if (detail.isAutoShow())
            fragment = AutoShowFragment.newInstance(position);
        else if (detail.isVideo())
            fragment = XTVMainFragment.getInstance(position);
        else
            fragment = ArticleFragment.newInstance(position, detail);
        
        // setParentFragment must be called before pages are built; otherwise a null parent is
        // passed.
        if (fragment instanceof ArticleFragment)
            ((ArticleFragment)fragment).setMainFragment(mParentFragment);
        
        String tag = getKey(position);
		fMap.put(tag, fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
        SubscribeModel detail = data.get(position);
        return detail.getName();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes the pager recreate all pages after
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	public Fragment obtain(int position) {
		// This returns null if the page for that key has not been built yet; for example, name
		// "News" with type 1 gives the key "News_1".
		return fMap.get(getKey(position));
	}

	public String getKey(int position) {
        SubscribeModel detail = data.get(position);
        return buildKey(detail);
	}
	
    private String buildKey(SubscribeModel detail) {
        return detail.getName() + "_" + detail.getType();
    }

    public void setParentFragment(ArticlesFragment mainFragment) {
        this.mParentFragment = mainFragment;
    }

    public SubscribeModel get(int position) {
        return data.get(position);
    }
}
