/*
 * Shows a list of move reasons, one row per string, and hands every row the same chosen reason and
 * send-notice value plus its own position through PostMoveReasonHolder.onBind.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.discovery.viewholder.PostMoveReasonHolder;

import java.util.ArrayList;
import java.util.List;

public class PostMoveReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mReasonList;
    private int mSendNotice;
    private String mReason;

    public PostMoveReasonAdapter(List<String> reasonList,String reason,int sendNotice) {
        mReasonList = new ArrayList<>();
        refreshData(reasonList,reason,sendNotice);
    }

    public void refreshData(List<String> reasonList,String reason,int sendNotice){
        if (mReasonList == null){
            mReasonList = new ArrayList<>();
        }else {
            mReasonList.clear();
        }
        // reasonList must be non-null; its entries are copied, so later changes to the caller's
        // list are not seen until refreshData runs again.
        mReasonList.addAll(reasonList);
        mReason = reason;
        mSendNotice = sendNotice;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostMoveReasonHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PostMoveReasonHolder)holder).onBind(holder.itemView.getContext(),mReasonList.get(position),mReason,mSendNotice,position);
    }

    @Override
    public int getItemCount() {
        // Row count follows the copied reason list only.
        return mReasonList.size();
    }
}
