/*
 * Holds the post list shown in a RecyclerView and binds each entry into a PostHolder. refresh
 * replaces the list and redraws every row, while addMore appends and notifies only the inserted
 * range. Both go through addItems, which ignores null or empty input. Binding also picks the
 * divider for each row and hands the holder the adapter's click listener, cast to
 * OnPostListItemClickListener.
 */
package com.dorrorel.activity.ui.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.forum.holder.PostHolder;
import com.dorrorel.activity.ui.forum.holder.PostRecommendUserItemHolder;
import com.dorrorel.data.entity.Post;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends SmartRecyclerAdapter<com.dorrorel.data.entity.Post, PostHolder> {

    private List<com.dorrorel.data.entity.Post> data = new ArrayList<>();


    public void refresh(List<com.dorrorel.data.entity.Post> data) {
        this.data.clear();
        addItems(data);
        notifyDataSetChanged();
    }

    public void addMore(List<com.dorrorel.data.entity.Post> data) {
        // The old size is read before appending. With 20 posts plus a batch of 10, the
        // notification covers positions 20 to 29, and an empty batch notifies a range of zero.
        int positionStart = getItemCount();
        addItems(data);
        notifyItemRangeInserted(positionStart, getItemCount() - positionStart);
    }

    private void addItems(List<com.dorrorel.data.entity.Post> data) {
        if (null != data && !data.isEmpty()) {
            this.data.addAll(data);
        }
    }


    @Override
    protected PostHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new PostHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, PostHolder holder, int position) {
        holder.onBindView(context, getItem(position));
        // The last row picks the full-width divider and every other row the inset one. PostHolder
        // keeps this choice as realLine and toggles that view's visibility.
        if (position == getCount() - 1) {
            holder.showWholeLine();
        } else {
            holder.showMarginLeftLine();
        }
        // The listener set on the adapter must implement OnPostListItemClickListener, or this cast
        // throws ClassCastException.
        holder.setListener((OnPostListItemClickListener) getItemClickListener());
    }

    @Override
    public com.dorrorel.data.entity.Post getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }


    /**
     * Callbacks for row navigation, refresh and follow actions. PostHolder,
     * PostRecommendMoreHolder and the recommended-user holders take this type as their listener.
     */
    public interface OnPostListItemClickListener extends OnItemClickListener {

        void onOpenSubForum(int fId, int postId, String from);

        void onOpenUserHomePage(com.dorrorel.data.entity.Post post);

        void onOpenUserHomePage(String userId, String from);

        void onOpenAllSubForum();

        void onRecommendRefreshClickListener();

        void onFollowClick(PostRecommendUserItemHolder holder, long userId, RecyclerView recyclerView, int position);
    }
}
