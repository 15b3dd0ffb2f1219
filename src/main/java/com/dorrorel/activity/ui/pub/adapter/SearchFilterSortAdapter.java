/*
 * Lists sort choices for a search filter and marks the one whose value equals a stored selection.
 * The constructor copies the items, and they never change after that. setSelectedSort stores a
 * string that each holder reads when it binds, so the marking changes only on rows bound later. An
 * empty selection marks row 0 as the choice.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.SearchFilterSort;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterSortAdapter extends SmartRecyclerAdapter<SearchFilterSort, SearchFilterSortAdapter.SortHolder> {

    private final List<SearchFilterSort> items = new ArrayList<>();
    /**
     * Value of the chosen sort; empty by default, which makes position 0 the marked row.
     */
    private String selectedSort = "";

    /**
     * Null or empty input yields no rows; the adapter keeps its own list, separate from the
     * caller's.
     */
    public SearchFilterSortAdapter(List<SearchFilterSort> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    /**
     * Only stores the value and sends no change notice, so visible rows update only when rebound.
     */
    public void setSelectedSort(String selectedSort) {
        this.selectedSort = selectedSort;
    }

    @Override
    protected SortHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SortHolder(inflater.inflate(R.layout.item_search_filter, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, SortHolder holder, int position) {
        holder.onBindView(context, getItem(position), position);
    }

    @Override
    public SearchFilterSort getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    class SortHolder extends RecyclerView.ViewHolder {

        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.view_indicator)
        View mIndicator;

        SortHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindView(Context context, SearchFilterSort data, int position) {
            mTvName.setText(data.getSortName());

            // With no selection, row 0 is marked whatever sort it holds.
            if (TextUtil.isEmpty(selectedSort) && position == 0) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else if (!TextUtil.isEmpty(selectedSort) && selectedSort.equals(data.getSortValue())) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                // Each branch sets colour and visibility together, because a recycled holder keeps
                // the previous row's state otherwise.
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                mIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }
}
