/*
 * Serves as a RecyclerView row holder for car brands. The constructor inflates the row and binds
 * the image and name views. Each onBindView call fills those views from a CarBrand, tags the row
 * with it, and sets a themed background and text colour.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarBrand;

public class CarBrandsHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarBrand> {

    @BindView(R.id.sdv)
    public SimpleDraweeView mSdv;

    @BindView(com.dorrorel.data.R.id.tv_name)
    public TextView mTvName;


    public CarBrandsHolder(Context context, ViewGroup parent) {
        // Passing false leaves the inflated row unattached, since RecyclerView adds holder views
        // to the parent itself.
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_car_brands, parent, false));
        // Binding must follow super(), which sets itemView; otherwise both view fields stay null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, CarBrand item) {
        // The row view keeps the bound brand, so code holding only the view can read it back.
        itemView.setTag(item);
        mSdv.setImageURI(item.getImageUrl());
        mTvName.setText(item.getName());
        // Background and text colour are set again on every bind, so recycled rows match the
        // current context's theme.
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
        mTvName.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
    }
}
