/*
 * Shows a list of selectable loan options, each as a text row whose selected state follows the
 * option's own flag. Every row uses the single view type passed to the constructor. The update
 * method replaces the contents and refreshes the list.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.data.entity.CalculatorSelectedModel;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalculatorLoanAdapter extends SmartRecyclerAdapter<CalculatorSelectedModel, CalculatorLoanAdapter.LoanHolder> {
    private List<CalculatorSelectedModel> mData = new ArrayList<>();
    private int mType;

    public CalculatorLoanAdapter(List<CalculatorSelectedModel> data, int type) {
        // The data list must not be null, since ArrayList.addAll throws on null.
        mData.addAll(data);
        mType = type;
    }

    @Override
    protected LoanHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LoanHolder(inflater.inflate(R.layout.item_calculator_loan_fragment, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, LoanHolder holder, int position) {
        CalculatorSelectedModel item = mData.get(position);
        holder.mTvName.setText(item.getValue());
        // Both branches set the selected state explicitly, so a recycled row never keeps the state
        // from its previous option.
        if(item.isSelected()) {
            holder.mTvName.setSelected(true);
        } else {
            holder.mTvName.setSelected(false);
        }
    }

    /**
     * A null list keeps the current rows, but a refresh is still requested.
     */
    public void update(List<CalculatorSelectedModel> data) {
        if(data != null) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Every row gets the same view type, the one given to the constructor.
     */
    @Override
    public int getViewType(int position) {
        return mType;
    }

    @Override
    public CalculatorSelectedModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public class LoanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Name)
        TextView mTvName;

        public LoanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
