/*
 * Shows SelectAreaEntity rows through SmartRecyclerAdapter. Each row gets a SelectAreaHolder,
 * which fills itself from the entity at its position through bindData. The constructor copies the
 * given entries into the adapter's own list, so entries added to the caller's list later are not
 * shown. No method here changes the list afterwards.
 */
package com.dorrorel.comp.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.comp.account.data.SelectAreaEntity;
import com.dorrorel.comp.account.holder.SelectAreaHolder;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaAdapter extends SmartRecyclerAdapter<SelectAreaEntity, SelectAreaHolder> {

    private List<SelectAreaEntity> mList;

    public SelectAreaAdapter(List<SelectAreaEntity> list) {
        this.mList = new ArrayList<>();
        this.mList.clear();
        this.mList.addAll(list);
    }

    @Override
    protected SelectAreaHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every row uses the same holder type, whatever the view type, built with the parent's
        // context.
        return new SelectAreaHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, SelectAreaHolder holder, int position) {
        // The row's data comes from getItem, which indexes the copied list.
        holder.bindData(context, getItem(position));
    }

    @Override
    public SelectAreaEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
