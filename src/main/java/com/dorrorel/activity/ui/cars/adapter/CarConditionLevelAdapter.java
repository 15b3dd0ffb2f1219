/*
 * Shows car condition levels as rows with an icon and a name, and every row shares one view type
 * fixed at construction. Selection is kept on the CarCondition objects, and the holder reflects it
 * through the icon's selected state. update, resetData and updateConditionData each change the
 * list or those objects and then call notifyDataSetChanged.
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

import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarConditionLevelAdapter extends SmartRecyclerAdapter<CarCondition, CarConditionLevelAdapter.CarConditionLevelHolder> {

    private final List<CarCondition> items = new ArrayList<>();
    private int mType;

    /**
     * A null or empty list leaves the adapter empty, and the type is kept for getViewType.
     */
    public CarConditionLevelAdapter(List<CarCondition> data,int type) {
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        mType = type;
    }

    /**
     * Replaces all rows and redraws, and a null list clears the adapter.
     */
    public void update(List<CarCondition> list) {
        items.clear();
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void resetData() {
        for (CarCondition carCondition : items) {
            carCondition.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the row through equals by way of contains and indexOf, and deselects only the first
     * match. When the list is empty or has no match it returns without a redraw.
     */
    public void updateConditionData(CarCondition carCondition) {
        if (items.isEmpty() || !items.contains(carCondition)) {
            return;
        }
        int index = items.indexOf(carCondition);
        items.get(index).setSelected(false);
        notifyDataSetChanged();
    }

    @Override
    protected CarConditionLevelHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CarConditionLevelHolder(inflater.inflate(R.layout.item_car_condition_level, parent, false));
    }

    /**
     * Returns the constructor's type for every position, because no setter changes it.
     */
    @Override
    public int getViewType(int position) {
        return mType;
    }

    @Override
    protected void onBindViewHolder(Context context, CarConditionLevelHolder holder, int position) {
        holder.onBindView(context, getItem(position));
    }

    @Override
    public CarCondition getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    static class CarConditionLevelHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarCondition> {
        @BindView(R.id.iv_level)
        ImageView mIvLevel;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        CarConditionLevelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * The image resource is set before the selected flag, so a selector drawable given by
         * getImageId can show the selected state.
         */
        @Override
        public void onBindView(Context context, CarCondition carCondition) {
            mIvLevel.setImageResource(carCondition.getImageId());
            mIvLevel.setSelected(carCondition.isSelected());
            mTvName.setText(carCondition.getValue());
        }
    }
}
