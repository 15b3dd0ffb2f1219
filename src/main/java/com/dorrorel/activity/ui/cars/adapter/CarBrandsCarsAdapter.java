/*
 * Shows a list of Car rows with image, full name, price and a saving icon, and greys out cars
 * whose ids are in the chosen set. The adapter keeps its own list, filled by the constructor or by
 * update, and the base adapter reads rows through getCount and getItem. onBindViewHolder first
 * lets the holder fill the row, then sets clickability and text colors from containsId, so chosen
 * cars appear disabled and not clickable.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.Car;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsCarsAdapter extends SmartRecyclerAdapter<Car, CarBrandsCarsAdapter.CarBrandsCarsHolder> {
    private final List<Car> items = new ArrayList<>();
    private long[] chosenIds;

    public CarBrandsCarsAdapter(List<Car> infos) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // are not seen; null gives an empty adapter.
        if (infos != null) items.addAll(infos);
    }

    public void update(List<Car> infos) {
        items.clear();
        if (infos != null) items.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * No refresh happens here; the new ids affect only rows bound afterwards. Null or empty means
     * no car is chosen.
     */
    public void setChoseIds(long[] chosenIds) {
        this.chosenIds = chosenIds;
    }

    @Override
    public Car getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CarBrandsCarsHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CarBrandsCarsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_brands_cars, parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, CarBrandsCarsHolder holder, int position) {
        Car car = getItem(position);
        holder.onBindView(holder.itemView.getContext(), car);
        // Both branches set clickability and both colors because holders are reused; a row last
        // bound as chosen would otherwise keep its grey text.
        if (containsId(car.getId())) {
            holder.itemView.setClickable(false);
            holder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
            holder.mTvPrice.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
        } else {
            holder.itemView.setClickable(true);
            holder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            // An unchosen car's price color depends on its sale type.
            holder.mTvPrice.setTextColor(SaleTypeUtil.getColor(context, car.getSaleType()));
        }
    }

    private boolean containsId(long id) {
        return containsId(chosenIds, id);
    }

    /**
     * Linear scan of the ids: for {3, 7}, id 7 returns true and id 5 returns false.
     */
    private boolean containsId(long[] ids, long id) {
        if (ids == null || ids.length == 0) return false;
        for (long i : ids) {
            if (i == id) return true;
        }
        return false;
    }

    static class CarBrandsCarsHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Car> {
        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.iv_price_issaving)
        ImageView mIvSaving;

        CarBrandsCarsHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the four annotated fields from itemView, so they are ready before
            // onBindView runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Car info) {
            mSdv.setImageURI(info.getImageUrl());
            mTvName.setText(info.getFullDisplayName());
            mTvPrice.setText(info.getPrice());
            mIvSaving.setVisibility(info.isSaving() ? View.VISIBLE : View.GONE);
        }
    }
}
