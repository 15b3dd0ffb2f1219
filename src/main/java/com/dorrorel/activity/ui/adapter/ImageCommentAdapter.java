/*
 * Makes a single image a one-page adapter and repeats two or more images over 1000 pages.
 * getRealIndex measures each page against page 500, so 500 shows the first image and the pages on
 * either side step through the list. POSITION_NONE makes every page rebuild its fragment after a
 * data change. The map keeps, per image index, only the most recent fragment.
 */
package com.dorrorel.activity.ui.adapter;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrorel.activity.ui.fragment.PictureFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Paged adapter that shows a small image list as a long circular strip. Each page builds a
 * PictureFragment for one image URL and records it so it can be looked up later by tag.
 */
public class ImageCommentAdapter extends FragmentStatePagerAdapter {


    private List<String> mImages;
    private HashMap<String, PictureFragment> mMap;
    private int TOTAL_COUNT = 1000;
    private int MID_COUNT = TOTAL_COUNT / 2;


    public ImageCommentAdapter(FragmentManager fm, List<String> images) {
        super(fm);
        mImages = images;
        mMap = new HashMap<>();
    }

    @Override
    public PictureFragment getItem(int position) {
        int mCurposition = getRealIndex(position);
        String tag = PictureFragment.TAG + ":" + mCurposition;
        Bundle bundle = new Bundle();
        bundle.putString("comment_img_url", mImages.get(mCurposition));
        PictureFragment f = PictureFragment.newInstance(bundle);
        // A later page for the same image index replaces the earlier entry.
        mMap.put(tag, f);
        return f;
    }

    @Override
    public int getCount() {
        if (mImages == null || mImages.size() == 0) return 0;
        return mImages.size() == 1 ? 1 : TOTAL_COUNT;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * With 3 images, page 500 gives 0 and 501 gives 1; page 499 gives i = 1, index 2; page 497
     * gives i = 0, index 3, and the final modulo turns that into 0.
     */
    public int getRealIndex(int position) {
        int index;
        if (position < MID_COUNT) {
            int i = Math.abs(position - MID_COUNT) % mImages.size();
            index = mImages.size() - i;
        } else {
            index = position - MID_COUNT;
        }
        return index % mImages.size();
    }

    public int getMidCount() {
        return MID_COUNT;
    }

    public PictureFragment getCurrentFragment(String tag) {
        return mMap.get(tag);
    }
}
