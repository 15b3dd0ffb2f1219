/*
 * Lists post search results, with an optional forum card as the first row when forum info is
 * supplied. The card is represented in the list by one fixed SearchResult instance, and
 * getViewType recognises it by identity. The forum data itself is kept in a separate field and
 * bound to the card row. update rebuilds the header and posts, while add appends posts after the
 * existing ones.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.pub.holder.ForumHolder;
import com.dorrorel.activity.ui.pub.holder.SearchResultHolder;
import com.dorrorel.data.entity.SearchForumInfo;
import com.dorrorel.data.entity.SearchResult;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPostResultAdapter
        extends SmartRecyclerAdapter<SearchResult, RecyclerView.ViewHolder> {

    private static final int FORUM_INFO_TYPE = 1;
    private static final int NORMAL_TYPE = 2;
    private List<SearchResult> items = new ArrayList<>();
    /**
     * Used only as a position marker for the forum row; its contents are never bound.
     */
    private final SearchResult headerInfo = new SearchResult();
    private SearchForumInfo forumInfo;

    public SearchPostResultAdapter(SearchForumInfo forumInfo, List<SearchResult> list) {
        this.forumInfo = forumInfo;
        // The marker is added before any posts, so when forum info exists the forum card is always
        // at position 0.
        if (forumInfo != null) {
            items.add(headerInfo);
        }
        addPosts(list);
    }


    public void update(SearchForumInfo forumInfo, List<SearchResult> list) {
        items.clear();
        this.forumInfo = forumInfo;
        if (forumInfo != null) {
            items.add(headerInfo);
        }
        addPosts(list);
        notifyDataSetChanged();
    }

    public void add(List<SearchResult> list) {
        addPosts(list);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder
            (LayoutInflater inflater, ViewGroup container, int viewType) {
        // The literal 1 is the value of FORUM_INFO_TYPE; every other view type gets a
        // SearchResultHolder.
        if (viewType == 1) {
            return new ForumHolder(container.getContext(), container);
        }
        return new SearchResultHolder(container.getContext(), container);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder
            (Context context, RecyclerView.ViewHolder holder, int position) {
        if (getViewType(position) == FORUM_INFO_TYPE) {
            ForumHolder bindHolder = (ForumHolder) holder;
            // If a click listener is set, it must implement OnForumClickListener or this cast
            // fails; the row binds forumInfo rather than the marker item.
            bindHolder.setListener((OnForumClickListener) getItemClickListener());
            bindHolder.onBindView(context, forumInfo);
        } else {
            SearchResultHolder bindHolder = (SearchResultHolder) holder;
            bindHolder.onBindView(context, getItem(position));
        }
    }

    @Override
    public SearchResult getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewType(int position) {
        // Reference comparison means only the marker instance becomes the header, even if a real
        // result has equal contents.
        if (getItem(position) == headerInfo) {
            return FORUM_INFO_TYPE;
        }
        return NORMAL_TYPE;
    }

    private void addPosts(List<SearchResult> list) {
        // Null or empty pages are ignored, though add still sends a change notification.
        if (list == null || list.isEmpty()) return;
        items.addAll(list);
    }

    public interface OnForumClickListener extends OnItemClickListener {
        void onForumClick(View view, SearchForumInfo info);
    }
}
