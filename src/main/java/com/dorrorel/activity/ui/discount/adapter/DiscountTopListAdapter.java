/*
 * Shows a list of DiscountModel entries as discount_item rows in a RecyclerView.
 * onCreateViewHolder inflates a row and wraps it in an ItemHolder, whose view fields ButterKnife
 * fills in. onBindViewHolder then loads the image through Picasso, fills in the texts, computes
 * the days remaining, and applies themed colours and backgrounds. It also attaches one click
 * listener that forwards row, calculator, dial and ask-price clicks to the caller's Listener. The
 * list and the listener are held exactly as the constructor receives them.
 */
package com.dorrorel.activity.ui.discount.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscountModel;
import com.dorrorel.activity.utils.NumberUtils;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DiscountTopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = DiscountTopListAdapter.class.getSimpleName();

    /**
     * May be null. Clicks are still received, but nothing is forwarded.
     */
    protected Listener listener;

    /**
     * Held as given. getItemCount treats null as an empty list, while onBindViewHolder reads from
     * it by position without a null check.
     */
    protected List<DiscountModel> data;

    /**
     * Receives the actions from a bound row. Each callback gets the DiscountModel that was bound
     * at the time of the click, or values taken from it.
     */
    public interface Listener {

        void onItemClick(DiscountModel m);

        /**
         * price is the number parsed out of the item's current-price text, and model is the item's
         * car name.
         */
        void onCalculate(float price, String model);

        /**
         * hasAreaCode receives the item's isExtExists() value unchanged.
         */
        void onDial(String telephone, boolean hasAreaCode);

        void onAskPrice(DiscountModel m);

    }

    public DiscountTopListAdapter(List<DiscountModel> data, Listener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discount_item, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder never returns anything other than an
        // ItemHolder.
        final ItemHolder itemHolder = (ItemHolder) holder;

        Context c = itemHolder.itemView.getContext();

        final DiscountModel item = data.get(position);

        String rl = item.getImageUrl();

        Picasso picasso = Picasso.with(c);
        RequestCreator rc;
        // When the URL is empty, the themed placeholder drawable is loaded as the image itself.
        // Otherwise the URL is loaded, and the placeholder shows until it arrives.
        if (TextUtil.isEmpty(rl)) {
            rc = picasso.load(UiUtils.getThemedResourceId(c, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white));
        } else {
            rc = picasso.load(rl)
                    .placeholder(UiUtils.getThemedResourceId(c, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white));
        }
        // fit() defers the load until the ImageView has a size and resizes the image to it.
        // centerCrop then fills the view, cropping any overflow.
        rc.centerCrop().fit().into(itemHolder.mIv);

        itemHolder.mTvName.setText(item.getCarName());
        itemHolder.mTvDiscount.setText(c.getString(R.string.text_discount_mask, item.getDiscount()));
        itemHolder.mTvTag.setText(item.getTag());
        itemHolder.mTvCurrentPrice.setText(c.getString(R.string.text_current_price_mask, item.getCurrentPrice()));

        // getRemain is treated as an end time in epoch seconds, so it is scaled to milliseconds
        // before the current time is subtracted. A negative result means the end time has passed.
        long remain = item.getRemain() * 1000L - System.currentTimeMillis();
        // The whole days are rounded up below. For 1.5 days left, toDays gives 1; because the
        // remainder exceeds one day of milliseconds, days becomes 2. For exactly 2 days left it
        // stays 2, and for a past end time it stays 0.
        long days = remain > 0 ? TimeUnit.MILLISECONDS.toDays(remain) : 0;
        if (remain > TimeUnit.DAYS.toMillis(days)) {
            ++days;
        }
        // The day count is wrapped in coloured HTML, placed into the text_remain_days string, and
        // parsed back with Html.fromHtml, so only the number takes the accent colour.
        String remainDays = UiUtils.addColorToTextByHtml(String.valueOf(days)
                , UiUtils.getThemedResourceColor(c, R.attr.color_f3691f, R.color.color_f3691f));
        itemHolder.mTvRemain.setText(Html.fromHtml(c.getString(R.string.text_remain_days, remainDays)));

        // A new listener is built on every bind, capturing this position's item. It works out
        // which action was taken by comparing the clicked view's identity with the holder's views.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the click to the NBS tracing agent before dispatching it.
                NBSEventTrace.onClickEvent(v);
                if (listener != null) {
                    if (v == holder.itemView) {
                        listener.onItemClick(item);
                    } else if (v == itemHolder.mBtnCalculator) {
                        // The digits are pulled out of the current-price text with NumberUtils,
                        // then the double is narrowed to the float that onCalculate expects.
                        double doublePrice = NumberUtils.extractDigitsFromString(item.getCurrentPrice());
                        float floatPrice = Double.valueOf(doublePrice).floatValue();

                        listener.onCalculate(floatPrice, item.getCarName());
                    } else if (v == itemHolder.mBtnDial) {
                        listener.onDial(item.getTelephone(), item.isExtExists());
                    } else if (v == itemHolder.mBtnAskPrice) {
                        listener.onAskPrice(item);
                    }
                }
            }
        };

        // The listeners are set again on each bind, so a recycled holder reports the item it is
        // now showing rather than the earlier one.
        itemHolder.itemView.setOnClickListener(onClickListener);
        itemHolder.mBtnCalculator.setOnClickListener(onClickListener);
        itemHolder.mBtnDial.setOnClickListener(onClickListener);
        itemHolder.mBtnAskPrice.setOnClickListener(onClickListener);

        // All theme styling is reapplied on every bind, so a theme switch shows up as rows rebind.
        // Each lookup passes a theme attribute together with the resource to use when the theme
        // does not define it.
        itemHolder.mContentView.setBackgroundResource(UiUtils.getThemedResourceId(c,
                R.attr.shape_rect_selector, R.drawable.shape_rect_selector_white));
        itemHolder.mTvName.setTextColor(UiUtils.getThemedResourceColor(c,
                R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        itemHolder.mTvDiscount.setTextColor(UiUtils.getThemedResourceColor(c,
                R.attr.color_f3691f, R.color.color_f3691f));
        itemHolder.mIvDiscount.setBackgroundResource(UiUtils.getThemedResourceId(c,
                R.attr.ic_discount, R.drawable.ic_discount_white));
        itemHolder.mTvTag.setTextColor(UiUtils.getThemedResourceColor(c,
                R.attr.color_858a95, R.color.color_858a95_black));
        itemHolder.mTvCurrentPrice.setTextColor(UiUtils.getThemedResourceColor(c,
                R.attr.color_858a95, R.color.color_858a95_black));
        itemHolder.mTvRemain.setTextColor(UiUtils.getThemedResourceColor(c,
                R.attr.color_858a95, R.color.color_858a95_black));
        itemHolder.mBtnCalculator.setBackgroundResource(UiUtils.getThemedResourceId(c,
                R.attr.btn_blue_hollow_selector, R.drawable.btn_blue_hollow_white_selector));
        itemHolder.mBtnDial.setBackgroundResource(UiUtils.getThemedResourceId(c,
                R.attr.btn_blue_hollow_selector, R.drawable.btn_blue_hollow_white_selector));
        itemHolder.mBtnAskPrice.setBackgroundResource(UiUtils.getThemedResourceId(c,
                R.attr.btn_blue_solid_selector, R.drawable.btn_blue_solid_white_selector));
        itemHolder.mBtnCalculator.setTextColor(UiUtils.getThemedResourceColor(c,
                R.attr.text_color_blue_of_no_border_btn_selector, R.color.text_color_blue_of_no_border_btn_selector_white));
        itemHolder.mBtnDial.setTextColor(UiUtils.getThemedResourceColor(c,
                R.attr.text_color_blue_of_no_border_btn_selector, R.color.text_color_blue_of_no_border_btn_selector_white));
        itemHolder.mBtnAskPrice.setTextColor(UiUtils.getThemedResourceColor(c,
                R.attr.text_color_white_of_no_border_btn_selector, R.color.text_color_white_of_no_border_btn_selector_white));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so RecyclerView never asks to bind a position from it.
        return data == null ? 0 : data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.content_view)
        View mContentView;

        @InjectView(R.id.iv)
        ImageView mIv;

        @InjectView(R.id.tv_name)
        TextView mTvName;

        @InjectView(R.id.tv_discount)
        TextView mTvDiscount;

        @InjectView(R.id.iv_discount)
        View mIvDiscount;

        @InjectView(R.id.tv_tag)
        TextView mTvTag;

        @InjectView(R.id.tv_current_price)
        TextView mTvCurrentPrice;

        @InjectView(R.id.tv_remain)
        TextView mTvRemain;

        @InjectView(R.id.btn_calculator)
        Button mBtnCalculator;

        @InjectView(R.id.btn_dial)
        Button mBtnDial;

        @InjectView(R.id.btn_ask_price)
        Button mBtnAskPrice;

        public ItemHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, because onBindViewHolder uses these fields straight
            // away.
            ButterKnife.inject(this, itemView);
        }
    }
}
