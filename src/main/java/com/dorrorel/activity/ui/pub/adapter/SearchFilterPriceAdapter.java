/*
 * Lists price choices for a search filter and marks the one that matches a stored value. The
 * constructor copies the items, and they stay fixed afterwards. setSelectedPrice only stores a
 * string that each holder checks while binding, so rows already on screen keep their look until
 * they are bound again. An empty selection marks the first row instead.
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
import com.dorrorel.data.entity.SearchFilterPrice;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterPriceAdapter extends SmartRecyclerAdapter<SearchFilterPrice, SearchFilterPriceAdapter.PriceHolder> {

    private final List<SearchFilterPrice> items = new ArrayList<>();
    /**
     * Value of the chosen price; the empty default means nothing is chosen, so row 0 is marked.
     */
    private String selectedPrice = "";

    /**
     * Null or empty input gives an empty adapter; later changes to the caller's list do not reach
     * this copy.
     */
    public SearchFilterPriceAdapter(List<SearchFilterPrice> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    /**
     * Does not refresh any rows; the caller must rebind them for the change to show.
     */
    public void setSelectedPrice(String selectedPrice) {
        this.selectedPrice = selectedPrice;
    }

    @Override
    protected PriceHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new PriceHolder(inflater.inflate(R.layout.item_search_filter, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, PriceHolder holder, int position) {
        holder.onBindView(context, getItem(position), position);
    }

    @Override
    public SearchFilterPrice getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    class PriceHolder extends RecyclerView.ViewHolder {

        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.view_indicator)
        View mIndicator;

        PriceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindView(Context context, SearchFilterPrice data, int position) {
            mTvName.setText(data.getPriceName());

            // With no selection, position 0 is marked whatever its value.
            if (TextUtil.isEmpty(selectedPrice) && position == 0) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else if (!TextUtil.isEmpty(selectedPrice) && selectedPrice.equals(data.getPriceValue())) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                // Setting colour and visibility in every branch clears the state a recycled holder
                // kept from its previous row.
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                mIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }
}
