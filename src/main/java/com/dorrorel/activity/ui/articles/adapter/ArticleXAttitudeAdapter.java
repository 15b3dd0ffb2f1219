/*
 * Lists attitudes with ArticleAttitudeHolder rows. Entries are appended through addItems, which
 * skips null or empty input; update replaces them and add appends with a range insert. Each holder
 * attached to the window reports an exposure for its attitude id.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.articles.holder.ArticleAttitudeHolder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.Attitude;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleXAttitudeAdapter extends SmartRecyclerAdapter<Attitude, ArticleAttitudeHolder> {
    
    private List<Attitude> items = new ArrayList<>();
    
    public ArticleXAttitudeAdapter(List<Attitude> items) {
        addItems(items);
    }
    
    /**
     * A null or empty list still clears the rows, because clear runs before addItems ignores it.
     */
    public void update(List<Attitude> items) {
        this.items.clear();
        addItems(items);
        notifyDataSetChanged();
    }
    
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Skips holders whose position is NO_POSITION or past the end. The exposure is keyed by the
        // attitude id with -1 as the extra argument.
        if(holder.getAdapterPosition()< items.size() && holder.getAdapterPosition()!=RecyclerView.NO_POSITION)
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.getAdapterPosition()).getId(),-1);
    }

    public void add(List<Attitude> items) {
        // The start is read before adding, so the inserted range begins at the old end: 3 rows
        // plus 2 new gives notifyItemRangeInserted(3, 2).
        int start = getCount();
        addItems(items);
        notifyItemRangeInserted(start, items.size());
    }
    
    private void addItems(List<Attitude> items) {
        // Null or empty input adds nothing.
        if (items == null || items.isEmpty()) return;
        this.items.addAll(items);
    }
    
    public List<Attitude> getItems() {
        return items;
    }
    
    @Override
    protected ArticleAttitudeHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Uses the parent's context for the holder.
        return new ArticleAttitudeHolder(parent.getContext(), parent);
    }
    
    @Override
    protected void onBindViewHolder(Context context, ArticleAttitudeHolder holder, int position) {
        holder.onBindView(context, getItem(position));
    }
    
    @Override
    public Attitude getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
}
