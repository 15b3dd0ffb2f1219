/*
 * Supplies one page fragment per group of sub-forums to a looping view pager. Each page comes from
 * instantiateFragment, which caches fragments in a map keyed by a tag built from the position and
 * the group. The cache holds fragments only weakly, so a collected fragment is rebuilt on its next
 * request. update replaces the groups in place and notifies the pager. The pre and suffix hooks
 * build extra pages from a passed group at positions getRealCount() and -1.
 */
package com.dorrorel.activity.ui.cars.seriesforum.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.ui.cars.seriesforum.SeriesSubForumFragment;
import com.dorrorel.data.entity.SubForum;
import com.dorrorel.lib.widgets.view.vp.LoopViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesSubForumAdapter extends LoopViewPager.LoopPagerAdapter<List<SubForum>> {

    private List<List<SubForum>> items = new ArrayList<>();
    /**
     * Maps each tag to its fragment; the weak references let fragments be collected, after which
     * instantiateFragment creates a new one.
     */
    private Map<String, WeakReference<Fragment>> holder = new HashMap<>();

    public SeriesSubForumAdapter(FragmentManager fm, List<List<SubForum>> items) {
        super(fm);
        this.items = items;
    }

    public void update(List<List<SubForum>> items) {
        // The held list is cleared before copying, so a null or empty argument leaves the adapter
        // with no pages.
        this.items.clear();
        if(items != null && !items.isEmpty())
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<List<SubForum>> getItems() {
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

    @Override
    public List<SubForum> getPreItem() {
        // List.get throws on an empty list, so this and getSuffixItem need at least one group.
        return items.get(0);
    }

    @Override
    public List<SubForum> getSuffixItem() {
        return items.get(getRealCount() - 1);
    }

    private Fragment instantiateFragment(int position, List<SubForum> item) {
        final String tag = createTag(position);
        WeakReference<Fragment> reference = holder.get(tag);
        // A missing entry and a cleared reference both lead to a fresh fragment for this group.
        if (reference == null || reference.get() == null) {
            final Fragment fragment = SeriesSubForumFragment.newInstance(item);
            reference = new WeakReference<>(fragment);
            holder.put(tag, reference);
        }
        return reference.get();
    }

    private String createTag(int position) {
        // With three groups, position 1 gives "1:" plus the group's string form. Position -1 uses
        // the first group and position 3 uses the last. The numeric prefix keeps both extra tags
        // apart from the real ones.
        return position + ":" + (position == -1 ? getPreItem() : (position == getRealCount() ? getSuffixItem() : items.get(position)));
    }

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 (POSITION_NONE): pages are recreated whenever the data changes
        return -2;
    }
}
