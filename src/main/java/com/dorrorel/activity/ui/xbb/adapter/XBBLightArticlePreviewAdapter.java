/*
 * Gives a pager one ScaleImageFragment per media item, built from its own copy of the media list.
 * update replaces that copy and refreshes. Because getItemPosition returns POSITION_NONE, existing
 * pages are discarded and rebuilt from the new list after every refresh.
 */
package com.dorrorel.activity.ui.xbb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.ui.pub.ScaleImageFragment;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.lib.media.data.Media;

import java.util.ArrayList;
import java.util.List;

public class XBBLightArticlePreviewAdapter extends NavAdapter {
    /**
     * Filled by copying; a null or empty input leaves it empty, so getCount returns 0.
     */
    private List<Media> mMedias = new ArrayList<>();

    public XBBLightArticlePreviewAdapter(FragmentManager fm, List<Media> medias) {
        super(fm);
        if (medias != null && !medias.isEmpty()) {
            mMedias.addAll(medias);
        }
    }

    public void update(List<Media> medias) {
        mMedias.clear();
        if (medias != null && !medias.isEmpty()) {
            mMedias.addAll(medias);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a position outside 0 to size minus 1.
     */
    public Media getMedia(int position) {
        if (position >= 0 && position < mMedias.size()) {
            return mMedias.get(position);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // Unlike getMedia, this method has no range check.
        Media media = mMedias.get(position);
        return ScaleImageFragment.newInstance(position, media.getPath(), media);
    }

    @Override
    public int getCount() {
        return mMedias.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so after update no page keeps showing an old media
        // item.
        return POSITION_NONE;
    }
}
