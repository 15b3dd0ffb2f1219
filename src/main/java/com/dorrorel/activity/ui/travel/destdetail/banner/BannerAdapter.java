/*
 * Supplies banner fragments to a looping view pager from its own copy of the banner list. Besides
 * one fragment per real position, it builds an extra fragment for the item from getPreItem (the
 * last) and one for getSuffixItem (the first). Fragments are cached under a tag of position plus
 * item in a map of weak references. A fragment is reused while it is still reachable and rebuilt
 * after it is collected.
 */
package com.dorrorel.activity.ui.travel.destdetail.banner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.ui.travel.destdetail.BannerEntity;
import com.dorrorel.lib.widgets.view.vp.LoopViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAdapter extends LoopViewPager.LoopPagerAdapter<BannerEntity> {

    private List<BannerEntity> items = new ArrayList<>();
    /**
     * Tag to fragment cache. Weak values let fragments be collected, after which
     * instantiateFragment creates a fresh one.
     */
    private Map<String, WeakReference<Fragment>> holder;

    public BannerAdapter(FragmentManager fm, List<BannerEntity> list) {
        super(fm);
        holder = new HashMap<>();
        // The caller's list is copied, so its later changes show only through update.
        items.addAll(list);
    }

    public void update(List<BannerEntity> list) {
        items.clear();
        // A null list leaves the banner empty instead of failing.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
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
    public Fragment getPreFragment(BannerEntity preItem) {
        return instantiateFragment(getRealCount(), preItem);
    }

    @Override
    public Fragment getSuffixFragment(BannerEntity suffixItem) {
        return instantiateFragment(-1, suffixItem);
    }


    @Override
    public BannerEntity getPreItem() {
        // On an empty list this index is -1 and get throws.
        return items.get(getRealCount() - 1);
    }

    @Override
    public BannerEntity getSuffixItem() {
        return items.get(0);
    }


    private Fragment instantiateFragment(int newTag, BannerEntity sub) {
        String tag = createTag(newTag);
        WeakReference<Fragment> weakReference = holder.get(tag);
        // A missing entry and a collected fragment are handled alike: build, then store.
        if (weakReference == null || weakReference.get() == null) {
            Fragment fragment = BannerFragment.newInstance(sub);
            weakReference = new WeakReference<>(fragment);
            holder.put(tag, weakReference);
        }
        return weakReference.get();
    }

    private String createTag(int newTag) {
        // Tag -1 is paired with the last item and tag getRealCount with the first; e.g. with 3
        // items, tag 3 becomes "3:" plus the first item.
        BannerEntity item = newTag == -1 ? getPreItem() : newTag == getRealCount() ? getSuffixItem() : items.get(newTag);
        return newTag + ":" + item;
    }

}
