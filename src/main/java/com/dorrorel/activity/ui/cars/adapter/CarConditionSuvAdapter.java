/*
 * Shows a list of CarCondition chips for one filter group in a RecyclerView and keeps each chip's
 * selected flag in sync with the entry at index 0. That entry acts as a "no limit" choice. The
 * adapter does not change selection on a click. It reports the clicked position through
 * OnSuvItemClickListener, and the caller is expected to call updateSuvClickItem, which applies the
 * rules and redraws the list. setItemSelect, updateItem and resetData overwrite the flags from
 * outside. The parent condition and position are only stored for the caller to read back.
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

public class CarConditionSuvAdapter extends SmartRecyclerAdapter<CarCondition, CarConditionSuvAdapter.CarConditionSuvHolder> {

    /**
     * Index of the chip that stands for every value; choosing it clears the others, and choosing
     * any other chip clears it.
     */
    private static final int NO_LIMIT_POSITION = 0;

    /**
     * The adapter's own list; the constructor and update copy entries into it, but the
     * CarCondition objects are shared, so flag changes are visible to the caller.
     */
    private final List<CarCondition> mData = new ArrayList<>();

    /**
     * Returned as the view type for every row.
     */
    private int mType;

    private OnSuvItemClickListener mListener;

    private CarCondition mParentCondition;

    private int parentPosition;

    public CarConditionSuvAdapter(List<CarCondition> datas, int type, OnSuvItemClickListener listener) {
        if(datas != null){
            mData.addAll(datas);
        }
        mType = type;
        mListener = listener;
    }

    public void update(List<CarCondition> datas, int type, OnSuvItemClickListener listener) {
        mData.clear();
        if(datas != null && !datas.isEmpty()){
            mData.addAll(datas);
        }
        mType = type;
        mListener = listener;
        notifyDataSetChanged();
    }

    /**
     * Matches by equals. It clears the flag of the matched entry, and also clears the first entry
     * when the match is not at index 0. If there is no match, it only redraws the list.
     */
    public void updateItem(CarCondition item) {
        if(item != null && mData.contains(item)){
            int index = mData.indexOf(item);
            if(index != NO_LIMIT_POSITION){
                getFirstData().setSelected(false);
            }
            mData.get(index).setSelected(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Recomputes every flag: an entry ends selected only if some element of datas has the same id.
     * For example, own ids [0,5,7] and datas ids [7] leave only 7 selected. datas must not be
     * null.
     */
    public void setItemSelect(List<CarCondition> datas) {
        int size = mData.size();
        int dSize = datas.size();
        for(int i = 0; i < size; i++){
            CarCondition condition = mData.get(i);
            condition.setSelected(false);
            for(int j = 0; j < dSize; j++){
                if(datas.get(j).getId() == condition.getId()){
                    condition.setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void resetData(){
        for(CarCondition item : mData){
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    public CarCondition getFirstData() {
        return mData.get(0);
    }

    /**
     * Returns the live list; changing it directly does not notify the RecyclerView.
     */
    public List<CarCondition> getData() {
        return mData;
    }

    public void setParentCondition(CarCondition parentCondition, int position) {
        mParentCondition = parentCondition;
        parentPosition = position;
    }

    public CarCondition getParentCondition () {
        return mParentCondition;
    }

    public int getParentPosition(){
        return parentPosition;
    }

    /**
     * Toggles the clicked entry. For example, with [No limit, A, B] and A selected, a click on 0
     * selects No limit and clears A and B. A later click on B selects B and clears No limit. A
     * click on 0 while it is selected only deselects it. A position outside the list throws.
     */
    public void updateSuvClickItem(int position) {
        int size = mData.size();
        if(size == 0){
            return;
        }
        CarCondition clickItem = mData.get(position);
        boolean isSelect = clickItem.isSelected();
        clickItem.setSelected(!isSelect);
        CarCondition firstData = mData.get(0);
        if(position == NO_LIMIT_POSITION){
            boolean isNoLimitSelect = firstData.isSelected();
            if(isNoLimitSelect){
                for(int i = 1; i < size; i++){
                    CarCondition condition = mData.get(i);
                    condition.setSelected(false);
                }
            }
        }else{
            firstData.setSelected(false);
        }

        notifyDataSetChanged();
    }

    public boolean hasSelectedItem(){
        int size = mData.size();
        for(int i = 0; i < size; i++){
            CarCondition condition = mData.get(i);
            if(condition.isSelected()){
                return true;
            }
        }
        return false;
    }

    @Override
    public CarCondition getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getViewType(int position) {
        return mType;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    protected CarConditionSuvHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the inflater passed in.
        return new CarConditionSuvHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_layout_car_condition_suv, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarConditionSuvHolder holder, int position) {
        CarCondition item = mData.get(position);
        holder.mTvItem.setText(mData.get(position).getValue());
        // The selector background reacts to setSelected below, and the text colour is switched to
        // match. Both come from theme attributes, with the fallbacks used when the theme lacks
        // them.
        holder.mFlItem.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.btn_secondary_blue_selector, R.drawable.btn_secondary_blue_selector));
        if(item.isSelected()){
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(ThemeUtil.getColor(context, R.attr.color_snack_bar_text, R.color.color_text_white));
        }else{
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }
        // The listener captures the position given at bind time, and a new one replaces the old on
        // each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.onSuvItemClick(position);
                }
            }
        });

    }

    public interface OnSuvItemClickListener {
        void onSuvItemClick(int position);
    }

    static class CarConditionSuvHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvItem;
        @BindView(R.id.fl_name)
        FrameLayout mFlItem;

        CarConditionSuvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
