/*
 * Shows a flat list of news search results in a RecyclerView, choosing the layout per article by
 * whether it has any image URLs. update replaces the list and add appends to it, both followed by
 * a full change notification. When a holder is attached to the window, its article and position
 * are reported to ExposureTools.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.pub.holder.SearchNewsResultHolder;
import com.dorrorel.activity.ui.pub.holder.SearchNewsResultNoPicHolder;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.SearchNewsEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsResultAdapter extends SmartRecyclerAdapter<SearchNewsEntity, RecyclerView.ViewHolder> {
    /**
     * These two view types are checked only by onCreateViewHolder; getViewType can also return 0,
     * which also gets the no-picture holder.
     */
    private static final int TYPE_NEWS_NORMAL = Integer.MAX_VALUE;
    private static final int TYPE_NEWS_NO_PIC = Integer.MAX_VALUE - 1;

    private List<SearchNewsEntity> mData = new ArrayList<>();

    public SearchNewsResultAdapter(List<SearchNewsEntity> articleList) {
        mData.clear();
        addItems(articleList);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // getAdapterPosition() returns -1 (NO_POSITION) while a holder is not bound to an adapter
        // position, so the range check keeps getItem from being called with an invalid index.
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getCount()) {
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
        }
    }

    public void update(List<SearchNewsEntity> articleList) {
        mData.clear();
        addItems(articleList);
        notifyDataSetChanged();
    }

    public void add(List<SearchNewsEntity> articleList) {
        addItems(articleList);
        notifyDataSetChanged();
    }

    private void addItems(List<SearchNewsEntity> articleList) {
        // A null or empty list adds nothing, but update has already cleared the old items, so it
        // still empties the list.
        if (articleList != null && articleList.size() > 0) {
            mData.addAll(articleList);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        if (viewType == TYPE_NEWS_NORMAL) {
            return new SearchNewsResultHolder(container.getContext(), container);
        } else {
            return new SearchNewsResultNoPicHolder(container.getContext(), container);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Holders that do not implement RecyclerHolderBinder are left unbound.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder<SearchNewsEntity>) holder).onBindView(context, getItem(position));
        }
    }

    @Override
    public SearchNewsEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getViewType(int position) {

        SearchNewsEntity article = mData.get(position);
        // A null article or a null image list returns 0; a list with at least one URL uses the
        // picture layout, and an empty list uses the no-picture layout.
        if (article == null || article.getImageUrl() == null) {
            return 0;
        } else if (article.getImageUrl().size() >= 1) {
            return TYPE_NEWS_NORMAL;
        } else {
            return TYPE_NEWS_NO_PIC;
        }
    }
}
