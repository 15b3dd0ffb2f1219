/*
 * Supplies a ViewPager with one preview fragment per media item, built from the adapter's own copy
 * of the list. getItemPosition always returns POSITION_NONE, so after update replaces the list the
 * pager drops every page and recreates it, instead of keeping stale fragments.
 */
package com.dorrorel.lib.media.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrorel.lib.media.MediaBoxPreviewItemFragment;
import com.dorrorel.lib.media.data.Media;

import java.util.ArrayList;
import java.util.List;

public class MediaBoxPreviewAdapter extends FragmentStatePagerAdapter {
    private List<Media> mMedias;

    public MediaBoxPreviewAdapter(FragmentManager fm, List<Media> medias) {
        super(fm);
        mMedias = new ArrayList<>();

        if (medias == null || medias.isEmpty()) return;
        mMedias.addAll(medias);
    }

    public void update(List<Media> medias) {
        mMedias.clear();
        if (medias != null && !medias.isEmpty())
            mMedias.addAll(medias);
        notifyDataSetChanged();
    }

    public Media getMedia(int pos) {
        // Out-of-range positions give null here, whereas getItem does no bounds check.
        return pos >= 0 && pos < mMedias.size() ? mMedias.get(pos) : null;
    }

    @Override
    public Fragment getItem(int position) {
        Media media = mMedias.get(position);
        return MediaBoxPreviewItemFragment.newInstance(position, media.getPath(), media);
    }

    @Override
    public int getCount() {
        return mMedias.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
