/*
 * Shows brands in a sectioned RecyclerView under letter headers, each row holding a logo, the name
 * and a check button that mirrors CarBrand.isSelected. build flattens the letter groups into data,
 * a list of section entries and CarBrand rows that getItem and getCount expose to the base
 * adapter. update replaces that list and redraws every row.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsAdapter extends SuperSlimAdapterImpl<CarBrandsAdapter.CarBrandsCarHolder> {

    /**
     * Flat list of section entries and brands. Non-section positions must hold a CarBrand, because
     * onBindViewHolder casts them.
     */
    private final List<Object> data = new ArrayList<>();

    public CarBrandsAdapter(List<CarBrands.Letter> letters) {
        data.addAll(build(letters));
    }

    public void update(List<CarBrands.Letter> letters) {
        // Built before clearing, so if build throws, the old rows stay in place.
        List<Object> newData = build(letters);
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected SectionHolder onBindSection(SectionHolder holder, SectionHeader header) {
        // Lets the base class bind the header first, then recolors its text and sets a white
        // background.
        SectionHolder sectionHolder = super.onBindSection(holder, header);
        Context context = holder.itemView.getContext();
        sectionHolder.mTvSection.setTextColor(ContextCompat.getColor(context, R.color.color_fuel_cost_text));
        sectionHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        return sectionHolder;
    }

    @Override
    protected CarBrandsCarHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CarBrandsCarHolder(inflater.inflate(R.layout.item_condition_car_brands, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarBrandsCarHolder holder, int position) {
        // Only called for brand rows, so the cast to CarBrand holds.
        holder.onBindView(context, (CarBrand) getItem(position));
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_secondary_background;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    public static class CarBrandsCarHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarBrand> {

        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.crb)
        CompatRadioButton crb;

        public CarBrandsCarHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view through the generated binding class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarBrand carBrand) {
            mSdv.setImageURI(carBrand.getImageUrl());
            mTvName.setText(carBrand.getName());
            // Both states are set explicitly because holders are recycled and would otherwise keep
            // an earlier row's check.
            if (carBrand.isSelected) {
                crb.setChecked(true);
            } else {
                crb.setChecked(false);
            }
        }
    }
}
