/*
 * Lists motorcycle series rows, each showing an icon, year and name, and a guide price tinted by
 * sale type. The fragment passes the flattened series list to the constructor and later replaces
 * its contents through update; getItem, getCount and the binder all read that same list.
 */
package com.dorrorel.activity.ui.motorcycle;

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
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandCarGroupList;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MotoBrandsInfoAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * After construction this is the caller's list itself, so update changes the caller's list
     * too.
     */
    private List<MotoBrandCarGroupList> items = new ArrayList<>();

    public MotoBrandsInfoAdapter(List list) {
        super();
        // Stores the reference, not a copy; a null list makes getCount throw.
        items = list;
    }

    /**
     * Clears and refills the list in place, keeping its identity, then redraws every row.
     */
    public void update(List list) {
        // If list is the same object as items, clear empties it before addAll, leaving no rows.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new MotoBrandSeriesHolder(inflater.inflate(R.layout.item_car_brand_series, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Only series holders are filled; onCreateViewHolder creates nothing else, so every row
        // takes this branch.
        if (holder instanceof MotoBrandSeriesHolder) {
            ((MotoBrandSeriesHolder) holder).onBindView(holder.itemView.getContext(), (MotoBrandCarGroupList) getItem(position));
        }
    }

    @Override
    public int getViewType(int position) {
        // Defers to the base adapter, so all rows share one type.
        return super.getViewType(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class MotoBrandSeriesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MotoBrandCarGroupList> {

        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_whole_info)
        TextView mTvWholeInfo;

        @BindView(R.id.tv_vr)
        TextView mTvVR;

        public MotoBrandSeriesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, MotoBrandCarGroupList item) {

            // A null item leaves the row's views as they were.
            if (item == null) return;

            mSdv.setImageURI(item.getSeriesIcon());
            // Year and name are joined by one space, as "2020 " followed by the series name.
            mTvName.setText(item.getYear() + " " + item.getsName());
            mTvPrice.setText(item.getGuidePrice());
            // The price color comes from the item's sale type via SaleTypeUtil.
            mTvPrice.setTextColor(SaleTypeUtil.getColor(context, item.getSaleType()));

        }
    }

}
