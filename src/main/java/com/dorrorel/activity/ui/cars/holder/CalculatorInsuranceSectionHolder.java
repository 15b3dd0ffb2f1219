/*
 * Shows the title of a CalculatorBaseFee as a section heading; tv_title comes from
 * com.dorrorel.data.R and is bound once in the constructor.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.data.R;
import com.dorrorel.data.entity.CalculatorBaseFee;

public class CalculatorInsuranceSectionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public CalculatorInsuranceSectionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Unlike the fee holders there is no null check, so a null item throws NullPointerException.
     */
    public void bindData(CalculatorBaseFee item) {
        mTvTitle.setText(item.getTitle());
    }
}
