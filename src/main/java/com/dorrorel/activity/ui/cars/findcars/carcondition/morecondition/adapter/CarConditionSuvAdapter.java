/*
 * Backs a grid of SUV sub-condition rows in which row 0 is a "不限" (unlimited) entry, and keeps the
 * chosen rows as CarCondition filters in suvSelects. Taps go through setSelectStatus, which flips
 * the flags in mData and keeps suvSelects in step. Choosing row 0 fills suvSelects with every
 * other row and sets isUnlimited. The constructor and replaceAll build suvSelects from flags that
 * are already set. updateSuvSelectStatus turns an unlimited choice into all other rows being
 * marked.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.SubConditionItem;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarConditionSuvAdapter extends SmartRecyclerAdapter<SubConditionItem, CarConditionSuvAdapter.CarConditionSuvHolder> {
    private List<SubConditionItem> mData;
    /**
     * Starts as an empty list because getSuvSelectData appends to it rather than creating a new
     * one.
     */
    private List<CarCondition> suvSelects = new ArrayList<>();
    /**
     * True while row 0 is chosen and suvSelects holds the rows add() filled in; a tap on any other
     * row then clears that list first.
     */
    private boolean isUnlimited;

    public CarConditionSuvAdapter(List<SubConditionItem> data) {
        this.mData = data;
        // mData must be assigned first, because getSuvSelectData reads rows through getItem and
        // add(), and both of those use mData rather than the list passed in.
        suvSelects = getSuvSelectData(data);
    }

    /**
     * Appends a condition to suvSelects for every selected row, or every other entry for a selected
     * "不限" row, and returns that same list, not a new one.
     */
    private List<CarCondition> getSuvSelectData(List<SubConditionItem> data) {
        isUnlimited = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                if (i == 0) {
                    add();
                    isUnlimited = true;
                    continue;
                }
                CarCondition item = new CarCondition();
                item.setId(getItem(i).getId());
                item.setAttribute(getItem(i).getAttribute());
                item.setValue(getItem(i).getName());
                suvSelects.add(item);
            }
        }
        return suvSelects;
    }

    @Override
    protected CarConditionSuvHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CarConditionSuvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_car_condition_suv, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarConditionSuvHolder holder, final int position) {
        holder.mTvItem.setText(getItem(position).getName());
        // Selected rows get the highlight background and the theme's snack-bar text color, falling
        // back to white; other rows get the pressed background and primary text color.
        if (getItem(position).isSelected()) {
            holder.mFlItem.setBackgroundColor(context.getResources().getColor(R.color.color_tab_text_selected));
            holder.mTvItem.setTextColor(ThemeUtil.getColor(context, R.attr.color_snack_bar_text, R.color.color_text_white));
        } else {
            holder.mFlItem.setBackgroundColor(context.getResources().getColor(R.color.color_background_pressed));
            holder.mTvItem.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }
        // The whole list is redrawn because one tap can change row 0 and every other row at once.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setSelectStatus(position);
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setSelectStatus(int position) {
        // The branch is chosen by name but always toggles row 0, so the "不限" entry must sit at
        // index 0.
        if (getItem(position).getName().equals("不限")) {
            // Example with rows [不限, A, B]: tapping 不限 while it is off marks it, unmarks A and B,
            // and leaves suvSelects as [A, B] with isUnlimited true. Tapping it again leaves the
            // list empty.
            suvSelects.clear();
            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < mData.size(); i++) {
                    if (i == 0) {
                        mData.get(i).setSelected(!mData.get(i).isSelected());
                        if (mData.get(i).isSelected()) {
                            add();
                            isUnlimited = true;
                        } else {
                            isUnlimited = false;
                        }
                    } else {
                        mData.get(i).setSelected(false);
                    }
                }
            }
        } else {
            if (mData != null && mData.size() > 0) {
                // Continuing the example: tapping A now empties [A, B], unmarks row 0 and marks A,
                // which leaves [A].
                if (isUnlimited) {
                    suvSelects.clear();
                    isUnlimited = false;
                }
                mData.get(0).setSelected(false);
                getItem(position).setSelected(!getItem(position).isSelected());

                if (getItem(position).isSelected()) {
                    CarCondition item = new CarCondition();
                    item.setId(getItem(position).getId());
                    item.setAttribute(getItem(position).getAttribute());
                    item.setValue(getItem(position).getName());
                    suvSelects.add(item);
                } else {
                    // Drops every entry whose id matches the id of the tapped row.
                    for (int i = 0; i < suvSelects.size(); i++) {
                        if (getItem(position).getId() == suvSelects.get(i).getId()) {
                            suvSelects.remove(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends a condition for every row except index 0, whatever its selected flag; each caller
     * runs it on a list that is new or was just cleared.
     */
    private void add() {
        for (int i = 0; i < mData.size(); i++) {
            if (i != 0) {
                CarCondition item = new CarCondition();
                item.setId(mData.get(i).getId());
                item.setAttribute(mData.get(i).getAttribute());
                item.setValue(mData.get(i).getName());
                suvSelects.add(item);
            }
        }
    }

    @Override
    public SubConditionItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so an adapter without data shows no rows.
        return mData != null ? mData.size() : 0;
    }

    /**
     * The old list is cleared before rebuilding because getSuvSelectData appends to the same list
     * object.
     */
    public void replaceAll(List<SubConditionItem> data) {
        this.mData = data;
        if (suvSelects != null) {
            suvSelects.clear();
        }
        suvSelects = getSuvSelectData(this.mData);
        notifyDataSetChanged();
    }

    public List<SubConditionItem> getData() {
        return mData;
    }

    /**
     * Returns the live list, so a caller that holds it sees later taps and resets.
     */
    public List<CarCondition> getSuvSelectsData() {
        return suvSelects;
    }

    /**
     * Clears every flag, row 0 included, and empties the filter list.
     */
    public void resetSuvSelect() {
        suvSelects.clear();
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * When row 0 is marked, moves the mark to every other row and leaves suvSelects unchanged.
     * Clearing isUnlimited stops the next single-row tap from emptying the list.
     */
    public void updateSuvSelectStatus() {
        if (mData != null && mData.size() > 0) {
            if (mData.get(0).isSelected()) {
                for (int i = 0; i < mData.size(); i++) {
                    if (i == 0) {
                        mData.get(i).setSelected(false);
                    } else {
                        mData.get(i).setSelected(true);
                    }
                }
            }
            isUnlimited = false;
            notifyDataSetChanged();
        }
    }


    /**
     * ButterKnife.bind fills these fields through the generated binding class for this holder.
     */
    public class CarConditionSuvHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_item)
        FrameLayout mFlItem;
        @BindView(R.id.tv_item)
        TextView mTvItem;

        CarConditionSuvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
