/*
 * Feeds a LoopViewPager one SubForumFragment per page, where each page is a list of sub-forums.
 * Fragments are cached under a string key built from position and page data and held only weakly,
 * so one is rebuilt whenever its entry has been collected. The pre and suffix fragments are keyed
 * at positions getRealCount() and -1. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged makes the pager treat all pages as changed.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;
import com.dorrorel.lib.widgets.view.vp.LoopViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubForumAdapter extends LoopViewPager.LoopPagerAdapter<List<SubForum>> {
    private List<List<SubForum>> items = new ArrayList<>();
    /**
     * Keys are position + ":" + the page list's toString(); weak values let cached fragments be
     * collected.
     */
    private Map<String, WeakReference<Fragment>> holder = new HashMap<>();

    public SubForumAdapter(FragmentManager fragmentManager, List<List<SubForum>> items) {
        super(fragmentManager);
        this.items = items;
    }

    /**
     * Clears and refills the list object the adapter already holds; a null or empty argument
     * leaves the adapter with no pages.
     */
    public void update(List<List<SubForum>> items) {
        this.items.clear();
        if (items == null || items.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<List<SubForum>> getItems(){
        return items;
    }

    @Override
    public int getRealCount() {
        return items.size();
    }

    @Override
    public Fragment getFragment(int position) {
        return instantiateFragment(position, items.get(position));
    }

    @Override
    public Fragment getPreFragment(List<SubForum> item) {
        return instantiateFragment(getRealCount(), item);
    }

    @Override
    public Fragment getSuffixFragment(List<SubForum> item) {
        return instantiateFragment(-1, item);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * Needs at least one page, since items.get(0) throws on an empty list; getSuffixItem has the
     * same requirement.
     */
    @Override
    public List<SubForum> getPreItem() {
        return items.get(0);
    }

    @Override
    public List<SubForum> getSuffixItem() {
        return items.get(getRealCount() - 1);
    }

    private Fragment instantiateFragment(int position, List<SubForum> item) {
        String key = createTag(position);
        WeakReference<Fragment> fragmentWeakReference = holder.get(key);
        if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
            Fragment fragment = SubForumFragment.newInstance(item);
            fragmentWeakReference = new WeakReference<>(fragment);
            holder.put(key, fragmentWeakReference);
        }
        return fragmentWeakReference.get();
    }

    /**
     * Position -1 pairs with the first page's data and getRealCount() with the last page's; with
     * three pages, createTag(3) is "3:" plus items.get(2) as text.
     */
    private String createTag(int position) {
        return position + ":" + (position == -1 ? getPreItem() : (position == getRealCount() ?
                getSuffixItem() : items.get(position)));
    }

    @Override
    public int getCount() {
        return getRealCount();
    }

    /**
     * Exceptions from restoring pager state are printed and swallowed, so restoration carries on
     * without them.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Returning null means this adapter contributes no saved state of its own.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
