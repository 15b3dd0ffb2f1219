/*
 * RecyclerView adapter that shows a list of Summary tables, one text row each. It keeps its own
 * copy of the list, builds every row from one layout, and hands the click listener to the holder
 * on each bind, so a click reports its position together with this adapter.
 */
package com.dorrorel.comp.articles.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.articles.R;
import com.dorrorel.comp.views.data.Summary;

import java.util.ArrayList;
import java.util.List;

/**
 * 评测表格适配器
 */
public class ArticleDetailTablesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Summary> mTables = new ArrayList<>();
    private OnItemClickListener mListener;

    public ArticleDetailTablesAdapter(OnItemClickListener listener) {
        mListener = listener;
    }

    public void updateTables(List<Summary> tables) {
        // Copies the given list in place of the old contents but does not notify the RecyclerView,
        // so the caller has to request a refresh itself.
        mTables.clear();
        mTables.addAll(tables);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleDetailTablesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.article_activity_detail_tables_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleDetailTablesHolder) {
            ArticleDetailTablesHolder headHolder = (ArticleDetailTablesHolder) holder;
            // Set on every bind because holders are recycled and may have been built earlier.
            headHolder.setListener(mListener);
            headHolder.onBindView(mTables.get(position), position, this);
        }

    }

    @Override
    public int getItemCount() {
        return mTables.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ArticleDetailTablesAdapter tablesAdapter);
    }

    /**
     * Reads straight from the internal list, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public Summary getItem(int position) {
        return mTables.get(position);
    }

}
