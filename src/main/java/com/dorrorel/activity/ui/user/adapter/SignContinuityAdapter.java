/*
 * Shows consecutive sign-in entries, one SignContinuityHolder per entity, in a private list that
 * refreshData replaces as a whole. updateState changes the receive state of one entry and redraws
 * only that row. The click listener set through setOnSignListener is passed to each holder as it
 * binds, so a listener set later reaches rows as they are rebound.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.user.viewholder.SignContinuityHolder;
import com.dorrorel.data.entity.SignContinuityEntity;

import java.util.ArrayList;
import java.util.List;

public class SignContinuityAdapter extends RecyclerView.Adapter<SignContinuityHolder> {
    private List<SignContinuityEntity> mList;

    private onSignListener listener;

    public SignContinuityAdapter() {
        this.mList = new ArrayList<>();
    }

    public void refreshData(List<SignContinuityEntity> list) {
        mList.clear();
        // list must not be null, because ArrayList.addAll throws on null.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SignContinuityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignContinuityHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(SignContinuityHolder holder, int position) {
        // The position is passed along so the holder can report it back through
        // onReceiveClickListener.
        holder.bindData(holder.itemView.getContext(), mList.get(position), position);
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnSignListener(onSignListener listener) {
        this.listener = listener;
    }

    public interface onSignListener {
        void onReceiveClickListener(SignContinuityEntity entity, int position);
    }

    /**
     * 刷新单个条目
     */
    public void updateState(int position, int state) {
        // The loop touches only the entry at index position. An out-of-range position changes no
        // data, but notifyItemChanged is still called with it.
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setReceiveState(state);
            }
        }
        notifyItemChanged(position);
    }
}
