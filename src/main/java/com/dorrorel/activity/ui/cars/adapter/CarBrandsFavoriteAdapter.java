/*
 * Lists favorite cars in the same row layout as the cars list and greys out those whose ids are in
 * the chosen set. Rows live in the adapter's own list: update replaces them with a full refresh,
 * and addData appends them with a range insert. On each bind the holder fills the image, name,
 * price, price color and saving icon. onBindViewHolder then sets clickability and overrides the
 * text colors according to containsId.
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
import com.dorrorel.data.entity.FavoriteCar;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsFavoriteAdapter extends SmartRecyclerAdapter<FavoriteCar, CarBrandsFavoriteAdapter.CarBrandsFavoriteHolder> {

    /**
     * Null or empty input never changes this list, because addItems skips it.
     */
    private List<FavoriteCar> items = new ArrayList<>();
    private long[] chosenIds;

    public CarBrandsFavoriteAdapter(List<FavoriteCar> infos) {
        addItems(infos);
    }

    public void update(List<FavoriteCar> infos) {
        items.clear();
        addItems(infos);
        notifyDataSetChanged();
    }

    /**
     * Example: with 5 rows and 3 new ones, rows 5 to 7 are reported as inserted.
     */
    public void addData(List<FavoriteCar> infos) {
        // The size is read before appending, so it becomes the position of the first new row.
        final int positionStart = getCount();
        addItems(infos);
        // With null or empty input the reported range holds zero rows.
        notifyItemRangeInserted(positionStart, getCount() - positionStart);
    }

    private void addItems(List<FavoriteCar> infos) {
        if (infos != null && !infos.isEmpty())
            items.addAll(infos);
    }

    /**
     * No refresh happens here; the new ids affect only rows bound afterwards.
     */
    public void setChoseIds(long[] chosenIds) {
        this.chosenIds = chosenIds;
    }

    private boolean containsId(long id) {
        return containsId(chosenIds, id);
    }

    /**
     * Null or empty ids mean no car is chosen; otherwise the ids are scanned in order, so {4, 9}
     * with id 9 gives true.
     */
    private boolean containsId(long[] ids, long id) {
        if (ids == null || ids.length == 0) return false;
        for (long i : ids) if (i == id) return true;
        return false;
    }

    @Override
    protected CarBrandsFavoriteHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Uses the same row layout as CarBrandsCarsAdapter, so the holder binding finds the same
        // four views.
        return new CarBrandsFavoriteHolder(inflater.inflate(R.layout.item_car_brands_cars, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarBrandsFavoriteHolder holder, int position) {
        FavoriteCar favoriteCar = getItem(position);
        // The holder binds first and sets its own price color, so the lines below must run after
        // it to replace that color for chosen cars.
        holder.onBindView(context, favoriteCar);
        if (containsId(favoriteCar.getId())) {
            // Each branch resets clickability and both text colors because holders are reused
            // across rows.
            holder.itemView.setClickable(false);
            holder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
            holder.mTvPrice.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
        } else {
            holder.itemView.setClickable(true);
            holder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            holder.mTvPrice.setTextColor(SaleTypeUtil.getColor(context, favoriteCar.getSaleType()));
        }
    }

    @Override
    public FavoriteCar getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Unlike the cars holder, this is an inner class, and it also sets the price color itself.
     */
    class CarBrandsFavoriteHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<FavoriteCar> {
        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.iv_price_issaving)
        ImageView mIvSaving;

        public CarBrandsFavoriteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, FavoriteCar info) {
            mSdv.setImageURI(info.getImageUrl());
            mTvPrice.setText(info.getPrice());
            mTvName.setText(info.getName());
            // This color lasts only until onBindViewHolder overrides it right after the holder's
            // bind.
            mTvPrice.setTextColor(SaleTypeUtil.getColor(context, info.getSaleType()));
            mIvSaving.setVisibility(info.isSaving() ? View.VISIBLE : View.GONE);
        }
    }
}
