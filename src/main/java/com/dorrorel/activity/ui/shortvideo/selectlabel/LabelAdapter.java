/*
 * Feeds a RecyclerView a flat list of label strings, one item_label_select row per string whose
 * tv_label TextView shows that string. The list arrives only through setData, and until then
 * getCount reports zero rows.
 */
package com.dorrorel.activity.ui.shortvideo.selectlabel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;

public class LabelAdapter extends SmartRecyclerAdapter {

    private ArrayList<String> mData;

    /**
     * Keeps the caller's list reference as is and does not notify the adapter, so the caller must
     * trigger a refresh after handing in new data.
     */
    public void setData(ArrayList<String> list){
        this.mData=list;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_select,parent,false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder) holder;
        viewHolder.mTextView.setText(getItem(position));
    }

    @Override
    public String getItem(int position) {
        // There is no null check here, so this may only be called for positions below getCount,
        // which is zero while no list is set.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public  TextView mTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_label);
        }
    }
}
