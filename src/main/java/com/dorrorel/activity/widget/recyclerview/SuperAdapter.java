/*
 * Forwards every adapter call to a wrapped RecyclerView adapter and relays its change notices as
 * its own. A RecyclerView bound to the wrapper therefore updates whenever the inner adapter
 * changes. Moves are relayed as a full data-set change, not as a move.
 */
package com.dorrorel.activity.widget.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the page's own adapter for a SuperRecyclerView: rows, view types and change notices are
 * those of the wrapped adapter, which getAdapter() hands back.
 */
public class SuperAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final T mAdapter;

    public SuperAdapter(T adapter) {
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Reported as a full change, so the list rebinds every row instead of moving one
                // range.
                notifyDataSetChanged();
            }
        });
    }

    public T getAdapter() {
        return mAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The wrapped adapter is a raw type, hence the unchecked call; the holder always comes
        // from mAdapter's own onCreateViewHolder, since onCreateViewHolder above delegates there.
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }
}
