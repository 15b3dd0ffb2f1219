/*
 * Lists coin records, each row showing a description, a formatted time and a credit amount.
 * Records live in a private list that the constructor, update and add fill through addItems, which
 * ignores null or empty input. update replaces all records and add appends to them. Each
 * CoinHolder chooses the wording and color of the amount from its sign.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.XcarCoin;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class XcarCoinDetailAdapter extends SmartRecyclerAdapter<XcarCoin, XcarCoinDetailAdapter
        .CoinHolder> {
    private final List<XcarCoin> xcarCoins = new ArrayList<>();
    public XcarCoinDetailAdapter(List<XcarCoin> list) {
        addItems(list);
    }

    public void update(List<XcarCoin> list) {
        xcarCoins.clear();
        addItems(list);
        notifyDataSetChanged();
    }

    public void add(List<XcarCoin> list) {
        // start is the count before appending. With 10 records and 4 new ones, the notified range
        // begins at 10 and spans 4.
        int start = getItemCount();
        addItems(list);
        notifyItemRangeChanged(start, getItemCount() - start);
    }

    private void addItems(List<XcarCoin> list) {
        // Null and empty lists are skipped, so callers may pass either without a check, and
        // nothing is added.
        if (list != null && !list.isEmpty()) {
            xcarCoins.addAll(list);
        }
    }

    @Override
    protected CoinHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int
            viewType) {
        return new CoinHolder(inflater.inflate(R.layout.item_fragment_xcar_coin_detail, parent,
                false));
    }

    @Override
    protected void onBindViewHolder(Context context, CoinHolder holder, int position) {
        RecyclerHolderBinder binder = holder;
        binder.onBindView(context, getItem(position));
    }

    @Override
    public XcarCoin getItem(int position) {
        return xcarCoins.get(position);
    }

    @Override
    public int getCount() {
        return xcarCoins.size();
    }

    class CoinHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<XcarCoin> {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;

        CoinHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, XcarCoin xcarCoin) {
            mTvTitle.setText(xcarCoin.getDesc());
            mTvTime.setText(NumberUtils.getYearFormatTime(xcarCoin.getTime()));
            int coin = xcarCoin.getCredits();
            // Positive amounts go through the text_xcar_coin_credit format string in red, so 5 is
            // passed as the format argument. Zero and negatives are shown as the bare number in
            // the secondary text color, so -3 becomes "-3".
            if (coin > 0) {
                mTvCoin.setText(context.getString(R.string.text_xcar_coin_credit, coin));
                mTvCoin.setTextColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
            } else {
                mTvCoin.setText(coin + "");
                mTvCoin.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color
                        .color_text_secondary));
            }

        }
    }
}
