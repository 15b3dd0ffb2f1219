/*
 * Feeds a list of car series into a SuperSlim-based RecyclerView, one row per item. The adapter
 * keeps its own copy of the list and inflates a row for each holder. It hands each item to
 * CarBrandSeriesHolder, which fills in the image, name, colored price and a rank marker taken from
 * the row's position. The two section methods give the base class its header layout and text view.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class HotSeriesListAdapter extends SuperSlimAdapterImpl<HotSeriesListAdapter.CarBrandSeriesHolder> {
    /**
     * Every element must be a CarSeries, because onBindViewHolder casts it without a check.
     */
    private final List<Object> items = new ArrayList<>();

    public HotSeriesListAdapter(List items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Replaces the whole list, where null leaves it empty, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void update(List items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected CarBrandSeriesHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CarBrandSeriesHolder(inflater
                .inflate(R.layout.item_findcar_hot_series, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarBrandSeriesHolder holder, int position) {
        // Binds with the row view's own context rather than the context argument.
        holder.onBindView(holder.itemView.getContext(), (CarSeries) getItem(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_secondary_background;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    public static class CarBrandSeriesHolder extends RecyclerView.ViewHolder
            implements RecyclerHolderBinder<CarSeries> {
        /**
         * Ranks are one-based, so position 0 maps to TOP1.
         */
        final int TOP1 = 1;
        final int TOP2 = 2;
        final int TOP3 = 3;
        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.order)
        TextView mOrder;

        public CarBrandSeriesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarSeries data) {
            mSdv.setImageURI(data.getImageUrl());
            mTvName.setText(data.getName());
            mTvPrice.setText(data.getPrice());
            mTvPrice.setTextColor(SaleTypeUtil.getColor(context, data.getSaleType()));

            // getPosition is the holder's adapter position, so one is added. Position 0 gives TOP1
            // and icon_no_one, while position 4 falls to default and shows the text 5 on a
            // transparent background.
            switch (getPosition() + 1) {
                case TOP1: {
                    // Text is cleared because holders are reused, and a holder that showed a
                    // number at a later position would otherwise keep it over the badge.
                    mOrder.setText("");
                    mOrder.setBackgroundResource(R.drawable.icon_no_one);
                    break;
                }
                case TOP2: {
                    mOrder.setText("");
                    mOrder.setBackgroundResource(R.drawable.icon_no_two);
                    break;
                }
                case TOP3: {
                    mOrder.setText("");
                    mOrder.setBackgroundResource(R.drawable.icon_no_tree);
                    break;
                }
                default:{
                    mOrder.setText(String.valueOf(getPosition() + 1));
                    mOrder.setBackgroundResource(R.color.transparent);
                    break;
                }
            }
        }
    }
}
