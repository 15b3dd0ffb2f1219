/*
 * Backs a paged list of car condition search results, where update replaces the data and addMore
 * appends the next page. Each bind passes the adapter's item click listener to the holder as a
 * ClickListener, so the holder can report both a general item click and a car click.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.holder.CarConditionResultHolder;
import com.dorrorel.data.entity.CarConditionSeries;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarConditionResultAdapter extends SmartRecyclerAdapter<CarConditionSeries, CarConditionResultHolder> {

    private final List<CarConditionSeries> mData = new ArrayList<>();

    public CarConditionResultAdapter() {
    }

    public CarConditionResultAdapter(List<CarConditionSeries> data) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
    }

    public void update(List<CarConditionSeries> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and announces only the new range. Example: with 20 rows shown and 10 more
     * added, items 20 to 29 are reported as inserted, using the count returned by getItemCount
     * before the append.
     */
    public void addMore(List<CarConditionSeries> dataMore) {
        if (dataMore != null && dataMore.size() > 0) {
            int startIndex = getItemCount();
            mData.addAll(dataMore);
            notifyItemRangeInserted(startIndex, dataMore.size());
        }
    }

    @Override
    public CarConditionSeries getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    protected CarConditionResultHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CarConditionResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_result, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarConditionResultHolder holder, int position) {
        // The listener is cast on every bind, so a listener that is not a ClickListener throws
        // ClassCastException here, while a null listener passes through as null.
        holder.setListener((ClickListener) getItemClickListener());
        holder.onBindView(context, mData.get(position));
    }

    /**
     * Extends the item click callback with a separate callback for a click on the car itself,
     * which receives the view and the series.
     */
    public interface ClickListener extends OnItemClickListener<CarConditionSeries> {
        void onCarClick(View v, CarConditionSeries carConditionSeries);
    }
}
