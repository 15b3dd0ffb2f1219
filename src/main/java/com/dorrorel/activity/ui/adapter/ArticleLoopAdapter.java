/*
 * Supplies image pages for a looping pager of focus articles. Real positions map to list items.
 * Two extra pages copy the last item before the first and the first item after the last, so the
 * loop can wrap. Every page is an ImageFragment that shares one listener.
 */
package com.dorrorel.activity.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.model.ArticleFocusModel;
import com.dorrorel.activity.ui.fragment.ImageFragment;
import com.dorrorel.activity.widget.pager.LoopViewPager;

import java.util.ArrayList;

public class ArticleLoopAdapter extends LoopViewPager.LoopPagerAdapter<ArticleFocusModel> {
	private ArrayList<ArticleFocusModel> data;
	private ImageFragment.Listener<ArticleFocusModel> listener;

	public ArticleLoopAdapter(FragmentManager fm, ArrayList<ArticleFocusModel> data,
                              ImageFragment.Listener<ArticleFocusModel> listener) {
		super(fm);
		this.data = data;
		this.listener = listener;
	}

	@Override
	public int getRealCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Fragment getFragment(int position) {
        ArticleFocusModel detail = data.get(position);
        ImageFragment fragment = ImageFragment.newInstance(position, detail.getImageUrl(), detail);
		fragment.setListener(listener);
		return fragment;
	}

	@Override
	public Fragment getPreFragment(ArticleFocusModel data) {
		// The page in front of the first real page gets index -1.
		ImageFragment fragment = ImageFragment.newInstance(-1, data.getImageUrl(), data);
		fragment.setListener(listener);
		return fragment;
	}

	@Override
	public Fragment getSuffixFragment(ArticleFocusModel data) {
		// The page after the last real page gets index count plus one; with 3 items that is 4.
		ImageFragment fragment = ImageFragment.newInstance(getRealCount() + 1, data.getImageUrl(), data);
		fragment.setListener(listener);
		return fragment;
	}

	@Override
	public ArticleFocusModel getPreItem() {
		// The last item is the one shown before the first real page.
		return data.get(getRealCount() - 1);
	}

	@Override
	public ArticleFocusModel getSuffixItem() {
		return data.get(0);
	}

	@Override
	public int getItemPosition(Object object) {
		return LoopViewPager.LoopPagerAdapter.POSITION_NONE;
	}

	public void update(ArrayList<ArticleFocusModel> result) {
		if (data != null) {
			data.clear();
		} else {
			data = new ArrayList<ArticleFocusModel>();
		}
		// A null result leaves the list empty before the refresh.
		if (result != null) {
			this.data.addAll(result);
		}
		notifyDataSetChanged();
	}
}
