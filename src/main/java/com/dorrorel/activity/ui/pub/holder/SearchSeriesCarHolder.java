/*
 * Shows one car of a series in the search results by filling the name and price text views from a
 * SearchCar. The constructor inflates and binds the row, and onBindView copies the two values in
 * as they are returned, with no formatting.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.SearchCar;

public class SearchSeriesCarHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchCar> {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView mTvPrice;

    public SearchSeriesCarHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_series_car_layout, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchCar bean) {
        // Name and price are shown exactly as the entity returns them, so any units or currency
        // must already be part of the values.
        mTvName.setText(bean.getName());
        mTvPrice.setText(bean.getPrice());
    }

}
