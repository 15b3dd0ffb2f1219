/*
 * Shows a list of DiscountModel deals in a RecyclerView, one discount_item row per model, and
 * forwards row and button taps to a Listener supplied by the caller. onCreateViewHolder inflates
 * the row, and ItemHolder binds its widgets through ButterKnife. onBindViewHolder then fills the
 * text, image, remaining days, click handling and themed colours from the model at that position.
 * The list given to the constructor is used as is, so getItemCount and onBindViewHolder read
 * whatever it holds at the time.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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

    final private static String TAG = "DiscountTopListAdapter";

    /**
     * This is the caller's own list, kept by reference, and it may be null. When it is null the
     * adapter reports no rows.
     */
    protected List<DiscountModel> data;

    /**
     * May be null. Taps are then still traced but go nowhere else.
     */
    protected Listener listener;

    public DiscountTopListAdapter(List<DiscountModel> data, Listener listener) {
        super();
        this.data = data;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates ItemHolder, so this cast
        // matches the adapter's own rows.
        final ItemHolder itemHolder = (ItemHolder) holder;
        final Context context = itemHolder.itemView.getContext();
        final DiscountModel item = data.get(position);

        String url = item.getImageUrl();
        // With no image URL, the themed placeholder drawable itself is loaded. Otherwise the URL
        // is loaded and the same drawable shows until the image arrives. Both paths end in
        // centerCrop().fit(), which waits until the ImageView has a size.
        RequestCreator requestCreator = TextUtil.isEmpty(url) ?
                Picasso.with(context).load(UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white)) :
                Picasso.with(context).load(url).placeholder(UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white));
        requestCreator.centerCrop().fit().into(itemHolder.mIv);

        itemHolder.mTvName.setText(item.getCarName());
        itemHolder.mTvDiscount.setText(context.getString(R.string.text_discount_mask_2, item.getDiscount()));
        itemHolder.mTvTag.setText(item.getTag());
        itemHolder.mTvCurrentPrice.setText(item.getCurrentPrice());

        // Remaining time rounded up to whole days
        long duration = item.getRemain() * 1000L - System.currentTimeMillis();
        long remainDays = 0;
        // getRemain() is multiplied by 1000, so it is taken as seconds and compared with the
        // current time in milliseconds. Example: with 1.5 days left, duration is 129,600,000 ms.
        // toDays gives 1, and 1 day is 86,400,000 ms, which is less than duration, so 2 is shown.
        // Exactly 2 days left stays at 2. A deadline now or in the past leaves 0.
        if (duration > 0) {
            remainDays = TimeUnit.MILLISECONDS.toDays(duration);
            if (duration > TimeUnit.DAYS.toMillis(remainDays)) {
                ++remainDays;
            }
        }
        // UiUtils wraps the day count in colour markup, the count is substituted into
        // text_remain_days, and Html.fromHtml turns the markup into styled text.
        Spanned remain = Html.fromHtml(context.getString(R.string.text_remain_days,
                UiUtils.addColorToTextByHtml(String.valueOf(remainDays), UiUtils.getThemedResourceColor(context, R.attr.color_f3691f, R.color.color_f3691f))));
        itemHolder.mTvRemain.setText(remain);

        // One listener is made per bind and shared by the row and its three buttons. It tells them
        // apart by comparing the clicked view with this holder's views. It also captures this
        // position's item, so each tap reports the model that was bound here.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (listener != null) {
                    if (v == ((ItemHolder) holder).itemView) {
                        listener.onItemClick(item);
                    } else if (v == itemHolder.mBtnCalculator) {
                        // The price is held as text. NumberUtils.extractDigitsFromString turns it
                        // into a double, which is narrowed to float and passed to onCalculate
                        // along with the car name.
                        double currentPrice = NumberUtils.extractDigitsFromString(item.getCurrentPrice());
                        listener.onCalculate((float) currentPrice, item.getCarName());
                    } else if (v == itemHolder.mBtnDial) {
                        // Passes the phone string and the item's isExtExists flag unchanged.
                        listener.onDial(item.getTelephone(), item.isExtExists());
                    } else if (v == itemHolder.mBtnAskPrice) {
                        listener.onAskPrice(item);
                    }
                }

            }
        };
        itemHolder.mTvDealerName.setText(context.getString(R.string.text_dealer_mask_for_4s, item.getDealerName()));
        // Listeners are set again on every bind, so a recycled holder never keeps a handler that
        // points at an earlier item.
        itemHolder.itemView.setOnClickListener(onClickListener);
        itemHolder.mBtnCalculator.setOnClickListener(onClickListener);
        itemHolder.mBtnDial.setOnClickListener(onClickListener);
        itemHolder.mBtnAskPrice.setOnClickListener(onClickListener);

        // Every background and colour is set again on each bind from UiUtils, passing a theme
        // attribute and a resource id. A reused row therefore shows the values for its current
        // context.
        itemHolder.itemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        itemHolder.mTvName.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        itemHolder.mTvDiscount.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_00cc99, R.color.color_00cc99));
        itemHolder.mTvTag.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95_black));
        itemHolder.mTvCurrentPrice.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95_black));
        itemHolder.mTvRemain.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95_black));
        itemHolder.mBtnCalculator.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.btn_blue_hollow_selector, R.drawable.btn_blue_hollow_white_selector));
        itemHolder.mBtnDial.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.btn_blue_hollow_selector, R.drawable.btn_blue_hollow_white_selector));
        itemHolder.mBtnAskPrice.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.btn_blue_solid_selector, R.drawable.btn_blue_solid_white_selector));
        itemHolder.mBtnCalculator.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_blue_of_no_border_btn_selector, R.color.text_color_blue_of_no_border_btn_selector_white));
        itemHolder.mBtnDial.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_blue_of_no_border_btn_selector, R.color.text_color_blue_of_no_border_btn_selector_white));
        itemHolder.mBtnAskPrice.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_white_of_no_border_btn_selector, R.color.text_color_white_of_no_border_btn_selector_white));
        itemHolder.mViewDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        itemHolder.mTvRemain.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.shape_rect_grey, R.drawable.shape_rect_grey_white));
        itemHolder.mTvTag.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.shape_rect_grey, R.drawable.shape_rect_grey_white));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Its fields are filled by DiscountTopListAdapter$ItemHolder$$ViewInjector when the
     * constructor calls ButterKnife.inject. They are package-private so the injector can assign
     * them.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv)
        ImageView mIv;
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.tv_discount)
        TextView mTvDiscount;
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
        @InjectView(R.id.view_divider)
        View mViewDivider;
        @InjectView(R.id.tv_dealer_name)
        TextView mTvDealerName;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Callbacks for the four tap targets of a row. Each is invoked from the click handler built in
     * onBindViewHolder, and only when a listener was given.
     */
    public interface Listener {

        void onItemClick(DiscountModel item);

        void onCalculate(float price, String seriesName);

        void onDial(String phone, boolean ext);

        void onAskPrice(DiscountModel item);

    }

}
