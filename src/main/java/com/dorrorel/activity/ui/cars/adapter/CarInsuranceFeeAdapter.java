/*
 * Lists a car's insurance costs in up to two groups, base insurance first and commercial insurance
 * second, each headed by a summary row that carries the group's total. The constructor builds the
 * whole row list once and places the sentinel objects BASE and INSURANCE before their groups.
 * getViewType tells headers from items by comparing identity with those sentinels.
 * onCreateViewHolder and onBindViewHolder then pick HeaderHolder or NormalHolder from that type.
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
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarSeriesCostsBusinessInsurance;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarInsuranceFeeAdapter extends SmartRecyclerAdapter<CarSeriesCostsBusinessInsurance, RecyclerView.ViewHolder> {
    private final static int NORMAL = 0;
    private final static int BASE_SECTION = 1;
    private final static int INSURANCE_SECTION = 2;

    private final List<CarSeriesCostsBusinessInsurance> items;
    /**
     * These are sentinel header rows, found by reference rather than by equals, so item objects
     * with the same name and price are never mistaken for headers.
     */
    private final CarSeriesCostsBusinessInsurance BASE;
    private final CarSeriesCostsBusinessInsurance INSURANCE;

    public CarInsuranceFeeAdapter(List<CarSeriesCostsBusinessInsurance> commercialInsurances,
                                  List<CarSeriesCostsBusinessInsurance> baseInsurances,
                                  String commercialSum, String baseSum) {
        items = new ArrayList<>();
        BASE = new CarSeriesCostsBusinessInsurance();
        INSURANCE = new CarSeriesCostsBusinessInsurance();

        items.clear();

        // A group that is null or empty adds no header and no rows.
        if (baseInsurances != null && !baseInsurances.isEmpty()) {
            BASE.setName(XcarKt.sGetApplicationContext().getString(R.string.text_insurance_base_fee));
            BASE.setPrice(baseSum);

            items.add(BASE);

            // Only the last element of each group gets hideDivider set, so no divider is drawn
            // below a group's final row; this changes the caller's objects.
            int size = baseInsurances.size();
            for (int i = 0; i < size; i++)
                if (i == size - 1)
                    baseInsurances.get(i).setHideDivider(true);

            // Example: three base items and two commercial items give seven rows (BASE, the three
            // base items, INSURANCE, the two commercial items), with view types 1, 0, 0, 0, 2, 0,
            // 0.
            items.addAll(baseInsurances);
        }

        if (commercialInsurances != null && !commercialInsurances.isEmpty()) {
            INSURANCE.setName(XcarKt.sGetApplicationContext().getString(R.string.text_insurance_commercial_fee));
            INSURANCE.setPrice(commercialSum);
            items.add(INSURANCE);

            int size = commercialInsurances.size();
            for (int i = 0; i < size; i++)
                if (i == size - 1)
                    commercialInsurances.get(i).setHideDivider(true);

            items.addAll(commercialInsurances);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Both header types share one section layout; any unknown type falls back to the normal
        // item layout.
        switch (viewType) {
            case BASE_SECTION:
            case INSURANCE_SECTION:
                return new HeaderHolder(inflater.inflate(R.layout.layout_car_insurance_fee_section, parent, false));
            case NORMAL:
            default:
                return new NormalHolder(inflater.inflate(R.layout.item_car_insurance_fee, parent, false));
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Dispatch follows the holder's class, which onCreateViewHolder chose from getViewType.
        if (holder instanceof HeaderHolder)
            ((HeaderHolder) holder).onBindView(context, getItem(position));
        else
            ((NormalHolder) holder).onBindView(context, getItem(position));
    }

    @Override
    public CarSeriesCostsBusinessInsurance getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewType(int position) {
        CarSeriesCostsBusinessInsurance item = getItem(position);
        if (item == BASE)
            return BASE_SECTION;
        else if (item == INSURANCE)
            return INSURANCE_SECTION;
        else
            return NORMAL;
    }

    class NormalHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarSeriesCostsBusinessInsurance> {
        @BindView(R.id.text_title)
        TextView mTvTitle;
        @BindView(R.id.text_sub_title)
        TextView mTvSubTitle;
        @BindView(R.id.text_price)
        TextView mTvPrice;
        @BindView(com.dorrorel.comp.db.R.id.divider)
        View mDivider;

        NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarSeriesCostsBusinessInsurance item) {
            mTvTitle.setText(item.getName());
            mTvPrice.setText(item.getNote());

            // The subtitle holds the item's price and is removed with GONE when that price is
            // empty, so the row collapses to its title.
            if (TextExtensionKt.isEmpty(item.getPrice())) {
                mTvSubTitle.setVisibility(View.GONE);
            } else {
                mTvSubTitle.setText(item.getPrice());
                mTvSubTitle.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the divider's space, so the last row of a group
            // keeps the same layout as the other rows.
            if (item.isHideDivider())
                mDivider.setVisibility(View.INVISIBLE);
            else
                mDivider.setVisibility(View.VISIBLE);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarSeriesCostsBusinessInsurance> {
        @BindView(R.id.tv_header)
        TextView mTvHeader;
        @BindView(R.id.tv_total_price)
        TextView mTvTotalPrice;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarSeriesCostsBusinessInsurance item) {
            // For headers, the name holds the group label from the string resource and the price
            // holds the sum passed to the constructor.
            mTvHeader.setText(item.getName());
            mTvTotalPrice.setText(item.getPrice());
        }
    }
}
