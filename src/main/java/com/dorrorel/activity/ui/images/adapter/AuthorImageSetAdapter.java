/*
 * Shows a grid of note images, one thumbnail per row holder, from a list that only grows through
 * addMore.
 */
package com.dorrorel.activity.ui.images.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.activity.ui.images.holder.ArticlesImageSetHolder;
import com.dorrorel.data.entity.NoteImageEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AuthorImageSetAdapter extends SmartRecyclerAdapter<NoteImageEntity, ArticlesImageSetHolder> {

    /**
     * Backing list owned by the adapter; getItem indexes straight into it, so positions must stay
     * below getCount.
     */
    private List<NoteImageEntity> mImageSet = new ArrayList<>();

    @Override
    protected ArticlesImageSetHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ArticlesImageSetHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, ArticlesImageSetHolder holder, int position) {
        // Only the thumbnail of each entity is passed to the holder.
        holder.bindView(getItem(position).getThumbnail());
    }

    @Override
    public NoteImageEntity getItem(int position) {
        return mImageSet.get(position);
    }

    /**
     * Appends a page after the existing items and redraws every row; passing the same page twice
     * shows it twice.
     */
    public void addMore(List<NoteImageEntity> temp) {
        mImageSet.addAll(temp);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 if the list is null, so an empty adapter reports no rows.
        return mImageSet == null ? 0 : mImageSet.size();
    }
}
