/*
 * Binds a fee row in the insurance part of the calculator in the same way as
 * CalculatorBaseFeeHolder: formatted price, title, subtitle, and a float icon shown only when a
 * remark exists. It also sets or clears a click listener on that icon on each bind. That
 * listener's body only calls the enter and exit hooks of NBSActionInstrumentation.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.data.entity.CalculatorBaseFee;
import com.dorrorel.holder.utils.NumberUtils;

import java.math.BigDecimal;

public class CalculatorInsuranceBaseFeeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_value)
    TextView mTvValue;
    @BindView(R.id.image_float)
    ImageView mIvFloat;
    @BindView(R.id.text_name)
    TextView mTvName;
    @BindView(R.id.text_sub_title)
    TextView mTvSubTitle;

    public CalculatorInsuranceBaseFeeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(CalculatorBaseFee baseFee) {
        if (baseFee == null) {
            return;
        }
        mTvValue.setText(NumberUtils.formatPrice(new BigDecimal(baseFee.getbPrice())));
        mTvName.setText(baseFee.getTitle());
        mTvSubTitle.setText(baseFee.getSubtitle());
        // Clearing the listener matters because holders are reused: without it, a row with no
        // remark would keep the listener set for an earlier row that had one.
        if (TextExtensionKt.isEmpty(baseFee.getRemark())) {
            mIvFloat.setVisibility(View.INVISIBLE);
            mIvFloat.setOnClickListener(null);
        } else {
            mIvFloat.setVisibility(View.VISIBLE);
            // A new listener object is created on every bind that has a remark, and nothing inside
            // it reads baseFee.
            mIvFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
