/*
 * Pager adapter that copies image URIs and their matching Parcelable data into its own lists and
 * builds one ScaleCarImageFragment per page from the entries at that index.
 */
package com.dorrorel.activity.ui.cars.pub;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.view.vp.NavAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarGalleryAdapter extends NavAdapter {
    private final List<String> images = new ArrayList<>();
    private final List<Parcelable> data = new ArrayList<>();

    public CarGalleryAdapter(FragmentManager manager, List<String> uri, List<? extends Parcelable> data) {
        super(manager);
        init(uri, data);
    }

    public void update(List<String> images, List<? extends Parcelable> data) {
        init(images, data);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return ScaleCarImageFragment.newGalleryInstance(position, images.get(position), data.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Each list is cleared before adding, so a null or empty argument leaves that list empty.
     * getCount follows images only, so data must be at least as long as images for getItem to find
     * an entry at every index.
     */
    private void init(List<String> images, List<? extends Parcelable> data) {
        this.images.clear();
        if (images != null && !images.isEmpty())
            this.images.addAll(images);
        this.data.clear();
        if (data != null && !data.isEmpty())
            this.data.addAll(data);
    }

    public List<String> getImages() {
        return images;
    }

    public List<? extends Parcelable> getData() {
        return data;
    }

    /**
     * Exceptions from the base finishUpdate are caught and printed instead of propagating out of
     * the pager's update pass.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reporting every existing page as POSITION_NONE makes the pager drop and recreate all pages
     * after update calls notifyDataSetChanged, so pages already shown pick up the new lists.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
