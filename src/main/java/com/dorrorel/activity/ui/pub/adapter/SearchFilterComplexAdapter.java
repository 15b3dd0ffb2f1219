/*
 * Lists sort or filter options as plain strings and highlights the current choice held in filter.
 * Each bind passes the row position along with the text, because the highlight depends on both.
 * With no filter set, the first row counts as chosen; otherwise each row whose text equals the
 * filter is highlighted.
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
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterComplexAdapter extends SmartRecyclerAdapter<String, SearchFilterComplexAdapter.ComplexHolder> {
    private final List<String> items = new ArrayList<>();
    /**
     * Starts empty, which makes row 0 the highlighted default.
     */
    private String filter = "";

    public SearchFilterComplexAdapter(List<String> items) {
        // A null or empty list leaves zero rows.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    /**
     * Does not notify; the caller must refresh the list for the new highlight to show.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    protected ComplexHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ComplexHolder(inflater.inflate(R.layout.item_search_filter, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ComplexHolder viewHolder, int position) {
        viewHolder.onBindView(context, getItem(position), position);
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    class ComplexHolder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.view_indicator)
        View mIndicator;

        ComplexHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindView(Context context, String item, int position) {
            mTvName.setText(item);

            // Example: while TextUtil reports the filter empty, row 0 is highlighted whatever its
            // text. Once filter is set to the text of row 2, each row whose text matches exactly
            // is highlighted, compared case-sensitively by equals.
            if (TextUtil.isEmpty(filter) && position == 0) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else if (filter.equals(item)) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                mIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }
}
