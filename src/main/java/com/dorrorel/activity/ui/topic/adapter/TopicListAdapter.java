/*
 * Turns a list of TopicEntity items into RecyclerView rows. Every view type gets a
 * TopicListHolder, and binding passes the item at the position, plus the adapter itself, to
 * holders that implement TopicRecyclerHolderBinder. The holder can then inspect neighbouring
 * items.
 */
package com.dorrorel.activity.ui.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.topic.inter.TopicRecyclerHolderBinder;
import com.dorrorel.activity.ui.topic.viewholder.TopicListHolder;
import com.dorrorel.data.model.TopicEntity;

public class TopicListAdapter extends PreAdapter<TopicEntity, RecyclerView.ViewHolder> {

    public final static int TYPE_NORMAL         = 0;
    public final static int TYPE_THREE_PIC      = 1;
    public final static int TYPE_BIG_PIC        = 2;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The viewType argument is not consulted, so each row uses the same holder layout.
        Context context = parent.getContext();
        return new TopicListHolder(context, parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Holders that do not implement the binder interface are left unbound.
        if (holder instanceof TopicRecyclerHolderBinder) {
            ((TopicRecyclerHolderBinder) holder).onBindView(context, getItem(position), this);
        }
    }


}
