/*
 * Lists brand filter choices and highlights the one whose id equals selectedId. The constructor
 * copies the given brands into the adapter's own list. Each bound row sets its name, then compares
 * the brand id with selectedId to pick the text color and indicator visibility.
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
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.SearchFilterBrand;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterBrandAdapter extends SmartRecyclerAdapter<SearchFilterBrand, SearchFilterBrandAdapter.BrandHolder> {
    private final List<SearchFilterBrand> items = new ArrayList<>();
    /**
     * Starts at 0, so a brand with id 0 is highlighted until another id is set.
     */
    private int selectedId = 0;

    public SearchFilterBrandAdapter(List<SearchFilterBrand> items) {
        // A null or empty list leaves the adapter with zero rows.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    /**
     * Only stores the id; rows already on screen keep their old highlight until the caller
     * triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected BrandHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new BrandHolder(inflater.inflate(R.layout.item_search_filter, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, BrandHolder viewHolder, int position) {
        viewHolder.onBindView(context, getItem(position));
    }

    @Override
    public SearchFilterBrand getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    class BrandHolder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.view_indicator)
        View mIndicator;

        BrandHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindView(Context context, SearchFilterBrand item) {
            mTvName.setText(item.getName());

            int id = item.getId();
            if (id == selectedId) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does
                // not shift when the selection moves.
                mIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }
}
