/*
 * Binds one fee row of a calculator list. The fee's price goes through NumberUtils.formatPrice
 * into the value text, title and subtitle fill their own texts, and the float icon shows only when
 * the fee has a remark. ButterKnife looks the views up once in the constructor, so onBindView can
 * run again each time RecyclerView reuses the holder.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.data.entity.CalculatorBaseFee;
import com.dorrorel.holder.utils.NumberUtils;

import java.math.BigDecimal;

public class CalculatorBaseFeeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_value)
    TextView mTvValue;
    @BindView(R.id.image_float)
    ImageView mIvFloat;
    @BindView(R.id.text_name)
    TextView mTvName;
    @BindView(R.id.text_sub_title)
    TextView mTvSubTitle;

    public CalculatorBaseFeeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(CalculatorBaseFee baseFee) {
        // A null fee returns before any view is touched, so a reused holder keeps whatever an
        // earlier bind wrote.
        if (baseFee == null) {
            return;
        }
        mTvValue.setText(NumberUtils.formatPrice(new BigDecimal(baseFee.getbPrice())));
        mTvName.setText(baseFee.getTitle());
        mTvSubTitle.setText(baseFee.getSubtitle());
        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a remark
        // line up alike.
        if (TextExtensionKt.isEmpty(baseFee.getRemark())) {
            mIvFloat.setVisibility(View.INVISIBLE);
        } else {
            mIvFloat.setVisibility(View.VISIBLE);
        }
    }
}
