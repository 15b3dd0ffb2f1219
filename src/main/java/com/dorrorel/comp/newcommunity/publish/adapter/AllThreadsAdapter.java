/*
 * Binds a list of AllThreadsBean items to rows inflated from item_all_threads, each showing the
 * item's title in comment_title. A click on a row calls the listener, if one is set, with the
 * current list and the position the row was bound at; setData swaps the list and redraws every
 * row.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.AllThreadsBean;

import java.util.List;

/**
 * The thread filter of the comment management screens: one row per thread title; a tap reports
 * the row's position.
 */
public class AllThreadsAdapter extends RecyclerView.Adapter<AllThreadsAdapter.ItemViewHolder> {
    private List<AllThreadsBean> mItems;
    private Context context;

    public AllThreadsAdapter(List<AllThreadsBean> list, Context context) {
        this.mItems = list;
        this.context = context;
    }

    //对外公开调用接口
    public interface OnRecyclerViewItemClickListener {

        /**
         * Receives the row's inner click listener rather than the view, plus the adapter's current
         * list and the bound position.
         */
        void onItemClick_a(View.OnClickListener v, List<AllThreadsBean> list, int position);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_threads, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder viewHolder, final int position) {
        viewHolder.title.setText(mItems.get(position).getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick_a(this, mItems, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter may be built or refreshed with null and no
        // row is bound.
        return mItems == null ? 0 : mItems.size();
    }

    //刷新
    public void setData(List<AllThreadsBean> list) {
        mItems = list;
        // A full redraw, since the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only sets the text.
            title = itemView.findViewById(R.id.comment_title);
        }
    }
}
