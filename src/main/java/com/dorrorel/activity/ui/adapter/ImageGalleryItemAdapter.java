/*
 * Pages through a list of gallery items, creating one fragment per element and passing the element
 * as a Serializable argument under "gallery_item_img_data". Each fragment created is also stored
 * in a map keyed by PictureFragment.TAG plus ":" plus its position, so getCurrentFragment can
 * fetch it by that key. A re-created page overwrites its key, and entries are never removed.
 */
package com.dorrorel.activity.ui.adapter;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrorel.activity.ui.fragment.ImageGalleryItemFragment;
import com.dorrorel.activity.ui.fragment.PictureFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ImageGalleryItemAdapter<T> extends FragmentStatePagerAdapter {

    /**
     * Elements must be Serializable; otherwise the cast in getItem throws ClassCastException.
     */
    private List<T> mImages;
    private HashMap<String, ImageGalleryItemFragment> mMap;

    public ImageGalleryItemAdapter(FragmentManager fm, List<T> imgsPath) {
        super(fm);
        mImages = imgsPath;
        mMap = new HashMap<String, ImageGalleryItemFragment>();
    }

    @Override
    public ImageGalleryItemFragment getItem(int position) {
        // Example: position 2 gives the key PictureFragment.TAG + ":2", the form callers must pass
        // to getCurrentFragment.
        String tag = PictureFragment.TAG + ":" + position;
        Bundle args = new Bundle();
        args.putSerializable("gallery_item_img_data", (Serializable) mImages.get(position));
        ImageGalleryItemFragment itemFragment = ImageGalleryItemFragment.newInstance(args);
        mMap.put(tag, itemFragment);
        return itemFragment;
    }

    @Override
    public int getCount() {
        // Zero for a null or empty list; otherwise the list size.
        return mImages == null || mImages.size() == 0 ? 0 : mImages.size();
    }

    /**
     * Returns null for a key whose page has not been created yet.
     */
    public ImageGalleryItemFragment getCurrentFragment(String tag) {
        return mMap.get(tag);
    }

}
