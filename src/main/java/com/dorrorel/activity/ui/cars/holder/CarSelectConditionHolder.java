/*
 * Shows one chosen search condition as text whose click asks the adapter's ConditionRemoveListener
 * to remove that condition. The constructor inflates item_layout_car_select_condition itself and
 * then binds, so callers pass a context and parent instead of a view. setListener may come before
 * or after binding, since the click reads mListener only when it fires.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.CarCondition;

public class CarSelectConditionHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarCondition> {

    @BindView(R.id.tv_name)
    TextView mTvName;

    private CarSelectConditionAdapter.ConditionRemoveListener mListener;

    public CarSelectConditionHolder(Context context, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the item the parent's layout params while
        // leaving it to RecyclerView to add the view.
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_layout_car_select_condition, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(CarSelectConditionAdapter.ConditionRemoveListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindView(final Context context, final CarCondition data) {
        mTvName.setText(data.getValue());
        // Each bind replaces the previous listener, so a reused holder removes the condition it
        // now shows, not an earlier one; data is final so the inner class can capture it.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.remove(data);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
