/*
 * Shows one car series in a condition-search result list: image, price, name and a car-count
 * button whose click goes to an adapter listener. onBindView stores the bound CarConditionSeries
 * as the button's tag and toCars reads it back from there, so the tag is set before any click can
 * reach the listener. The listener comes from setListener and may stay null, in which case clicks
 * do nothing.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.ui.cars.adapter.CarConditionResultAdapter;
import com.dorrorel.comp.db.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarConditionSeries;

public class CarConditionResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarConditionSeries> {

    private CarConditionResultAdapter.ClickListener mListener;

    @BindView(R.id.sdv)
    public SimpleDraweeView mSdv;
    @BindView(com.dorrorel.activity.R.id.bt_cars)
    public TextView mTvCars;
    @BindView(com.dorrorel.data.R.id.tv_title)
    public TextView mTvTitle;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    public TextView mTvPrice;

    public CarConditionResultHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setListener(CarConditionResultAdapter.ClickListener listener) {
        mListener = listener;
    }

    /**
     * ButterKnife wires this method to bt_cars through the binding class, so it must stay
     * non-private and keep its View parameter.
     */
    @OnClick(com.dorrorel.activity.R.id.bt_cars)
    public void toCars(View view) {
        if (mListener != null) {
            mListener.onCarClick(view, (CarConditionSeries) mTvCars.getTag());
        }
    }

    @Override
    public void onBindView(Context context, CarConditionSeries data) {
        mSdv.setImageURI(data.getSeriesImage());
        mTvPrice.setText(data.getPrice());
        mTvTitle.setText(data.getName());
        // The count goes into the text_car_condition_result_car_count string resource as its
        // format argument, taken from data.getNumber().
        mTvCars.setText(context.getString(com.dorrorel.activity.R.string.text_car_condition_result_car_count, data.getNumber()));
        // Keeping the series on the button lets toCars know which row was clicked without storing
        // a position or a field.
        mTvCars.setTag(data);
    }
}
