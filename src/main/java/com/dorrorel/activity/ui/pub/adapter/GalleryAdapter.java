/*
 * Supplies pager pages that show one image each, pairing the image string at a position with the
 * Parcelable at the same index. The page count follows images, so data must be at least as long as
 * images or getItem throws. update swaps in both lists, and because every page reports
 * POSITION_NONE, the pager rebuilds all pages.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.ui.pub.ScaleImageFragment;
import com.dorrorel.activity.view.vp.NavAdapter;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends NavAdapter {

    private final List<String> images = new ArrayList<>();
    private final List<Parcelable> data = new ArrayList<>();

    public GalleryAdapter(FragmentManager fm, List<String> images, List<? extends Parcelable> data) {
        super(fm);
        init(images, data);
    }

    public void update(List<String> images, List<? extends Parcelable> data) {
        init(images, data);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Makes a new fragment on each call rather than caching one.
        return ScaleImageFragment.newInstance(position, images.get(position), data.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Clears and then copies each list, so a null or empty argument leaves that list empty.
     */
    private void init(List<String> images, List<? extends Parcelable> data) {
        this.images.clear();
        if (images != null && !images.isEmpty()) this.images.addAll(images);
        this.data.clear();
        if (data != null && !data.isEmpty()) this.data.addAll(data);
    }

    /**
     * Both getters return the live internal lists, which update clears and refills.
     */
    public List<String> getImages() {
        return images;
    }

    public List<? extends Parcelable> getData() {
        return data;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so after notifyDataSetChanged the pager drops and
        // recreates them all.
        return POSITION_NONE;
    }
}
