/*
 * Lists car condition values as selectable buttons, and the caller sets one view type for all
 * rows. The selection state lives on the CarCondition objects themselves, so resetData and
 * updateConditionData change those objects and then redraw. onCreateViewHolder stores the parent's
 * context in mContext, and onBindViewHolder uses it for theme lookups, so binding depends on a
 * holder having been created first.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
* @title 车况adapter
*/

public class CarConditionAdapter extends SmartRecyclerAdapter<CarCondition, CarConditionAdapter.CarConditionHolder>{

    private final List<CarCondition> mData = new ArrayList<>();
    private Context mContext;
    private int mType;

    public CarConditionAdapter(List<CarCondition> list, int type) {
        if (list != null) {
            mData.addAll(list);
        }
        mType = type;
    }

    /**
     * Swaps the rows and the view type without calling notify itself, and a null or empty list
     * leaves zero rows.
     */
    public void update(List<CarCondition> list, int type) {
        mData.clear();
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        mType = type;
    }

    public void resetData() {
        for (CarCondition carCondition : mData) {
            carCondition.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Deselects the first row equal to the argument, which it finds through List.contains and
     * indexOf and therefore through CarCondition.equals. An empty list or a condition that is not
     * present returns without a redraw.
     */
    public void updateConditionData(CarCondition carCondition) {
        if (mData.isEmpty() || !mData.contains(carCondition)) {
            return;
        }
        int index = mData.indexOf(carCondition);
        mData.get(index).setSelected(false);
        notifyDataSetChanged();
    }

    @Override
    public CarCondition getItem(int position) {
        return mData.get(position);
    }

    /**
     * Every position reports the same type, mType, so a type passed to update applies to all rows.
     */
    @Override
    public int getViewType(int position) {
        return mType;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    protected CarConditionHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new CarConditionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_condition_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarConditionHolder holder, int position) {
        CarCondition item = mData.get(position);
        holder.mTvItem.setText(mData.get(position).getValue());
        // The background is set again on every bind, so a recycled row gets the themed selector
        // before its selected state is applied.
        holder.mFlItem.setBackgroundResource(ThemeUtil.getResourcesId(mContext,R.attr.btn_secondary_blue_selector, R.drawable.btn_secondary_blue_selector));
        // Selected rows use the selected frame state and the snack bar text color, and all other
        // rows use the primary text color.
        if (item.isSelected()) {
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(ThemeUtil.getColor(mContext,R.attr.color_snack_bar_text, R.color.color_text_white));
        } else {
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(ThemeUtil.getColor(mContext,R.attr.color_text_primary, R.color.color_text_primary));
        }
    }

    static class CarConditionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.car_type_viewer_tv_item)
        TextView mTvItem;

        @BindView(R.id.car_type_viewer_fl_item)
        FrameLayout mFlItem;

        CarConditionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
