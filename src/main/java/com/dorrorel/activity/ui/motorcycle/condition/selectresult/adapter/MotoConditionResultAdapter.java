/*
 * Shows motorcycle search results in a RecyclerView. update replaces the whole list, and addMore
 * appends a page and reports only the inserted range. Each row shows an image, a name, a colored
 * guide price and an optional dealer-count line. The adapter keeps its own copy of the items in
 * mData, which getItem and getCount read for the base adapter when it creates and binds rows.
 * Every row's dealer text uses the city name given at construction.
 */
package com.dorrorel.activity.ui.motorcycle.condition.selectresult.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MotoItem;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MotoConditionResultAdapter
        extends SmartRecyclerAdapter<MotoItem, MotoConditionResultAdapter.ResultHolder> {

    private final List<MotoItem> mData = new ArrayList<>();
    private String cityName;

    public MotoConditionResultAdapter(String cityName) {
        this.cityName = cityName;
    }

    /**
     * 更新列表数据
     */
    public void update(List<MotoItem> updateItems) {
        // Null or empty input leaves the list empty instead of keeping the old rows, and the whole
        // list is redrawn.
        mData.clear();
        if (updateItems != null && updateItems.size() > 0) {
            mData.addAll(updateItems);
        }
        notifyDataSetChanged();
    }

    /**
     * 更多数据
     *
     * @param updateItems 新数据
     */
    public void addMore(List<MotoItem> updateItems) {
        if (updateItems != null && updateItems.size() > 0) {
            // Taken before addAll so it is the index of the first appended row; null or empty
            // input changes nothing and sends no notification.
            int start = getItemCount();
            mData.addAll(updateItems);
            notifyItemRangeInserted(start, updateItems.size());
        }
    }

    @Override
    public MotoItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    protected ResultHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent,
                                              int viewType) {
        // The row is inflated with the parent's context and not attached, because RecyclerView
        // attaches it itself.
        return new ResultHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moto_select_result,
                        parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ResultHolder holder, final int position) {
        holder.onBindView(context, mData.get(position));
    }

    /**
     * An inner class rather than a static one, so onBindView can read the adapter's cityName.
     */
    public class ResultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv)
        public SimpleDraweeView mSdv;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_dealer_num)
        public TextView tvDealerNum;

        public ResultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindView(Context context, MotoItem item) {
            mSdv.setImageURI(item.getCarIcon());
            mTvPrice.setText(item.getGuidePrice());
            // The price color follows the item's sale type through SaleTypeUtil.
            mTvPrice.setTextColor(SaleTypeUtil.getColor(context, item.getSaleType()));
            mTvTitle.setText(item.getCarName());
            // A dealer count of zero, which is also what a missing JSON value gives, hides the
            // line.
            if (item.getDealerNum() > 0) {
                String dealerText = cityName + " 共有 " + item.getDealerNum() + " 家经销商在售卖";
                SpannableStringBuilder dealerStyled = new SpannableStringBuilder(dealerText);
                // The first span colors the city name, from character 0 to its length.
                dealerStyled.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                        cityName.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The second span covers only the number: it starts after the 4-character " 共有 "
                // and ends before the 8-character " 家经销商在售卖". For city "北京" and 12 dealers the
                // text is 16 characters long and the span runs from 6 to 8, exactly "12".
                dealerStyled.setSpan(new ForegroundColorSpan(Color.BLACK),
                        cityName.length() + 4,
                        dealerText.length() - 8,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvDealerNum.setText(dealerStyled);
                tvDealerNum.setVisibility(View.VISIBLE);
            } else {
                tvDealerNum.setVisibility(View.GONE);
            }
        }
    }
}
