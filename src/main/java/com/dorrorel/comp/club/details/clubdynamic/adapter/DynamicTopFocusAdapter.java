/*
 * Supplies announcement pages to a looping view pager, creating one ClubAnnouncementFragment per
 * page and remembering each one through a weak reference keyed by position and item. getItem,
 * getFragment and the pre and suffix hooks all go through obtainFragment, which looks up
 * fragmentKey before building a new fragment wired to the shared focus listener. update replaces
 * the whole list, and because getItemPosition reports every page as changed, the pager rebuilds
 * its pages after each notify.
 */
package com.dorrorel.comp.club.details.clubdynamic.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.comp.club.details.clubdynamic.ClubAnnouncementFragment;
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem;
import com.dorrorel.lib.widgets.view.vp.LoopViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicTopFocusAdapter extends LoopViewPager.LoopPagerAdapter<AnnouncementItem> {
    public final List<AnnouncementItem> items = new ArrayList<>();
    /**
     * Values are weak references, so an entry can outlive its fragment; obtainFragment treats a
     * cleared reference the same as a missing one.
     */
    public Map<String, WeakReference<Fragment>> fragmentCache = new HashMap<>();

    public ClubDynamicAdapter.FocusClickListener focusListener = null;

    public DynamicTopFocusAdapter(FragmentManager manager, List<AnnouncementItem> items, ClubDynamicAdapter.FocusClickListener listener) {
        super(manager);
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // don't reach the pager; a null list throws here.
        this.items.addAll(items);
        this.focusListener = listener;
    }

    @Override
    public Fragment getFragment(int position) {
        return obtainFragment(position, items.get(position));
    }

    // Reuses a cached fragment for the position key, creating a new one when it has been collected.
    public final Fragment obtainFragment(int position, AnnouncementItem item) {
        String holdKey = fragmentKey(position);

        WeakReference<Fragment> holdRef = fragmentCache.get(holdKey);
        if (null == holdRef || null == holdRef.get()) {
            ClubAnnouncementFragment reFragment = ClubAnnouncementFragment.newInstance(item);

            // The listener is attached only when a fragment is created, so a reused fragment keeps
            // the listener it got at that point.
            reFragment.setListener(focusListener);
            holdRef = new WeakReference<>(reFragment);
            fragmentCache.put(holdKey, holdRef);
        }

        return holdRef.get();
    }

    public final String fragmentKey(int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(position)
                .append(":");

        AnnouncementItem item;
        // Position -1 takes the first item and getRealCount() takes the last one. For position 2
        // whose item prints as X, the key is "2:X", so a different item at the same position after
        // update gets its own fragment.
        if (-1 == position) {
            item = getPreItem();
        } else if (position == getRealCount()) {
            item = getSuffixItem();
        } else {
            item = items.get(position);
        }

        sb.append(item);
        return sb.toString();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so the notifyDataSetChanged calls in update make the
        // pager rebuild all pages.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public List<AnnouncementItem> getItems() {
        return items;
    }

    @Override
    public int getRealCount() {
        return items.size();
    }

    public void update(List<AnnouncementItem> insertItems) {
        // The list is cleared first. A null or empty argument leaves the adapter empty and returns
        // after notifying.
        items.clear();
        if (null == insertItems || insertItems.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        items.addAll(insertItems);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getPreFragment(AnnouncementItem s) {
        return obtainFragment(getRealCount(), s);
    }

    @Override
    public AnnouncementItem getPreItem() {
        // Throws IndexOutOfBoundsException on an empty list, as getSuffixItem does.
        return items.get(0);
    }

    @Override
    public Fragment getSuffixFragment(AnnouncementItem s) {
        return obtainFragment(-1, s);
    }

    @Override
    public AnnouncementItem getSuffixItem() {
        return items.get(getRealCount() - 1);
    }

    @Override
    public int getCount() {
        return getRealCount();
    }
}
