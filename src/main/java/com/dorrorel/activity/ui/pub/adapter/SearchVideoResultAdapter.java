/*
 * Keeps a list of SearchVideoEntity results for a RecyclerView, replaced by update and extended by
 * addMore, and binds every row through a SearchVideoResultHolder that receives the shared click
 * listener. When a row's view is detached, its holder's updatePlayUI runs first and then the item
 * and its position are reported to ExposureTools. Unlike the user adapter, update and addMore pass
 * their list straight to addAll, so both need a non-null list.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.pub.holder.SearchVideoResultHolder;
import com.dorrorel.activity.ui.pub.interactor.SearchVideoClickListener;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.SearchVideoEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoResultAdapter extends SmartRecyclerAdapter<SearchVideoEntity, RecyclerView.ViewHolder> {

    private List<SearchVideoEntity> items = new ArrayList<>();
    private SearchVideoClickListener clickListener;

    public void update(List<SearchVideoEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addMore(List<SearchVideoEntity> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setClickListener(SearchVideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Runs for every detached video row, before the exposure report below.
        if (holder instanceof SearchVideoResultHolder) {
            ((SearchVideoResultHolder) holder).updatePlayUI();
        }
        // Skips a holder with no adapter position (-1) or one at or past the end of the list, for
        // example after update shrank it, so getItem stays in range.
        if(holder.getAdapterPosition()<this.getCount() && holder.getAdapterPosition()!=-1) {
            ExposureTools.getInstance().onAttachWindow(holder,getItem(holder.getAdapterPosition()),holder.getAdapterPosition());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every row uses this one holder type whatever viewType is, and the third argument is
        // always 0.
        return new SearchVideoResultHolder(parent.getContext(),parent, 0);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // All holders created above are SearchVideoResultHolder, so this check passes for every
        // row this adapter makes.
        if (holder instanceof SearchVideoResultHolder) {
            ((SearchVideoResultHolder) holder).onBindView(context, items.get(position), clickListener);
        }
    }

    @Override
    public SearchVideoEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
