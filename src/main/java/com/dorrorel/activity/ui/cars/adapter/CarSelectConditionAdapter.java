/*
 * Shows a list of CarCondition entries in a RecyclerView from the adapter's own list. Each bind
 * hands the current remove listener to the row's holder, so a row can report which condition to
 * drop. remove and update change the list and then redraw every row.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.cars.holder.CarSelectConditionHolder;
import com.dorrorel.data.entity.CarCondition;

import java.util.ArrayList;
import java.util.List;

public class CarSelectConditionAdapter extends RecyclerView.Adapter<CarSelectConditionHolder> {

    /**
     * The list is the adapter's own, so later changes to a list passed to the constructor or to
     * update do not show up here.
     */
    private final List<CarCondition> items = new ArrayList<>();
    private ConditionRemoveListener mListener;

    public CarSelectConditionAdapter(List<CarCondition> items){
        if(items != null && !items.isEmpty()){
            this.items.addAll(items);
        }
    }

    /**
     * Only rows bound after this call get the new listener, because the holder receives it in
     * onBindViewHolder.
     */
    public void setListener(ConditionRemoveListener mListener){
        this.mListener = mListener;
    }

    /**
     * Matching uses equals, and only the first match is removed. An absent item removes nothing
     * but still triggers a full refresh.
     */
    public void remove(CarCondition item){
        if(!items.isEmpty()){
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty argument leaves the adapter empty. The refresh still runs so old rows
     * disappear.
     */
    public void update(List<CarCondition> items){
        this.items.clear();
        if(items != null && !items.isEmpty()){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override public CarSelectConditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarSelectConditionHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(CarSelectConditionHolder holder, int position) {
        // The listener is set again on every bind because recycled holders may carry one from an
        // earlier bind.
        holder.setListener(mListener);
        holder.onBindView(holder.itemView.getContext(), getItem(position));
    }

    public CarCondition getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ConditionRemoveListener{

        void remove(CarCondition condition);
    }
}
