/*
 * Shows maintenance costs per mileage as expandable rows. The constructor copies the given items
 * into data, and each bind fills the texts and restores the expanded or collapsed look from the
 * item's own open flag. Tapping the title row flips that flag and updates the arrow and content
 * directly, so the state stays with the item across view recycling and rebinding.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarSeriesMileCosts;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarMaintenanceCostsAdapter extends SmartRecyclerAdapter<CarSeriesMileCosts, CarMaintenanceCostsAdapter.CarMaintenanceCostsHolder> {
    private final List<CarSeriesMileCosts> data;

    public CarMaintenanceCostsAdapter(List<CarSeriesMileCosts> maintenanceCostsList) {
        data = new ArrayList<>();

        // Only references are copied, so open flags written on click land in the caller's objects;
        // null or empty input leaves the list empty.
        if (maintenanceCostsList != null && !maintenanceCostsList.isEmpty())
            data.addAll(maintenanceCostsList);
    }

    @Override
    protected CarMaintenanceCostsHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_car_maintenance_costs_layout, parent, false);
        return new CarMaintenanceCostsHolder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, CarMaintenanceCostsHolder holder, int position) {
        holder.onBindView(context, getItem(position));
    }

    @Override
    public CarSeriesMileCosts getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    class CarMaintenanceCostsHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarSeriesMileCosts> {
        @BindView(R.id.rl_title)
        RelativeLayout mRlTitle;
        @BindView(R.id.tv_mileage)
        TextView mTvMile;
        @BindView(R.id.tv_mileage_price)
        TextView mTvMilePrice;
        @BindView(com.dorrorel.comp.articles.R.id.iv_arrow)
        ImageView mIvArrow;
        @BindView(com.dorrorel.holder.R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_project_des)
        TextView mTvDes;
        @BindView(R.id.tv_accessories_price)
        TextView mTvAccePrice;
        @BindView(R.id.tv_hour_price)
        TextView mTvHourPrice;
        @BindView(R.id.tv_suggest_project_des)
        TextView mTvSuggestDes;

        CarMaintenanceCostsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarSeriesMileCosts data) {
            mTvMile.setText(data.getOilWear());
            mTvMilePrice.setText(data.getSum());

            mTvDes.setText(data.getMust());
            mTvAccePrice.setText(data.getTotalCost());
            mTvHourPrice.setText(data.getHoursFee());
            mTvSuggestDes.setText(data.getSuggest());
            // The arrow sits at 0 degrees when open and 180 when closed; both views are set on
            // every bind, so a recycled holder never keeps another item's state.
            mIvArrow.setRotation(data.isOpen() ? 0f : 180f);
            mLlContent.setVisibility(data.isOpen() ? View.VISIBLE : View.GONE);

            // The listener is replaced on each bind, so it always toggles the item currently
            // shown; no adapter notification is sent, and the holder updates itself.
            mRlTitle.setOnClickListener(v -> {
                data.setOpen(!data.isOpen());
                setContentStatus(data.isOpen());
            });
        }

        /**
         * Applies the same arrow and visibility rules as onBindView, for use after a tap without a
         * rebind.
         */
        private void setContentStatus(boolean open) {
            mIvArrow.setRotation(open ? 0f : 180f);
            mLlContent.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
