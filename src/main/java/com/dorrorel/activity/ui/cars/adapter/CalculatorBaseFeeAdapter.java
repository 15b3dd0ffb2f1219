/*
 * Shows a fixed list of base fee entries in a recycler list, with one row layout for every entry.
 * The constructor copies the given list, and each bind hands the entry at that position to a
 * CalculatorBaseFeeHolder.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.holder.CalculatorBaseFeeHolder;
import com.dorrorel.data.entity.CalculatorBaseFee;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalculatorBaseFeeAdapter extends SmartRecyclerAdapter<CalculatorBaseFee, CalculatorBaseFeeHolder> {
    private final List<CalculatorBaseFee> mData = new ArrayList<>();
    /**
     * The entries are copied into a private list, so later changes to the caller's list are not
     * shown. A null or empty list leaves the adapter with zero rows.
     */
    public CalculatorBaseFeeAdapter(List<CalculatorBaseFee> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
    }

    @Override
    protected CalculatorBaseFeeHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CalculatorBaseFeeHolder(inflater.inflate(R.layout.item_fragment_calculator_base_fee, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CalculatorBaseFeeHolder holder, int position) {
        holder.onBindView(getItem(position));
    }

    @Override
    public CalculatorBaseFee getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
