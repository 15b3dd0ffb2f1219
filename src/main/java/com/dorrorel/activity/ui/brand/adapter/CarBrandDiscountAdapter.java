/*
 * Renders each DiscountModel as a row with an image, name, largest discount, current price and
 * dealer, plus calculator, dial and ask-price buttons. onBindViewHolder fills a recycled
 * ItemHolder and wires one shared click listener. That listener dispatches to the Listener given
 * by the fragment according to which view was tapped. In debug builds an extra text view shows the
 * discount as a fraction of current price plus discount.
 */
package com.dorrorel.activity.ui.brand.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscountModel;
import com.dorrorel.activity.ui.discount.adapter.DiscountTopListAdapter;
import com.dorrorel.activity.utils.NumberUtils;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.List;

public class CarBrandDiscountAdapter extends DiscountTopListAdapter {

    public CarBrandDiscountAdapter(List<DiscountModel> data, Listener listener) {
        super(data, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.car_brand_discount_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (CarBrandDiscountAdapter.ItemHolder) holder;
        Context context = itemHolder.itemView.getContext();
        final DiscountModel item = data.get(position);
        String image = item.getImageUrl();
        Picasso picasso = Picasso.with(context);
        RequestCreator creator;
        // With no image URL, the themed placeholder drawable is loaded as the image itself;
        // otherwise it only shows while the URL loads. centerCrop with fit scales the result to
        // the ImageView's measured size.
        if (TextUtil.isEmpty(image)) {
            creator = picasso.load(UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white));
        } else {
            creator = picasso.load(image).placeholder(UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white));
        }
        creator.centerCrop().fit().into(itemHolder.mImage);
        itemHolder.mTextName.setText(item.getCarName());
        itemHolder.mTextMaxRange.setText(context.getString(R.string.text_car_brand_max_range_mask, item.getDiscount()));
        itemHolder.mTextCurrentPrice.setText(context.getString(R.string.text_car_brand_current_price_mask, item.getCurrentPrice()));
        itemHolder.mTextDealerName.setText(item.getDealerName());
        // Rebuilt on every bind because the holder is reused and the listener must capture this
        // position's item.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // A null listener makes every tap do nothing. Dispatch compares the tapped view by
                // identity with the row and its three buttons.
                if (listener != null) {
                    if (v == ((ItemHolder) itemHolder).itemView)
                        listener.onItemClick(item);
                    else if (v == itemHolder.mButtonCalculator) {
                        // The digits are pulled out of the price text and narrowed from double to
                        // float for onCalculate.
                        double price = NumberUtils.extractDigitsFromString(item
                                .getCurrentPrice());
                        listener.onCalculate(Double.valueOf(price).floatValue(), item.getCarName());
                    } else if (v == itemHolder.mButtonDial) {
                        listener.onDial(item.getTelephone(), item.isExtExists());
                    } else if (v == itemHolder.mButtonAskPrice) {
                        listener.onAskPrice(item);
                    }
                }
            }
        };
        itemHolder.itemView.setOnClickListener(onClickListener);
        itemHolder.mButtonCalculator.setOnClickListener(onClickListener);
        itemHolder.mButtonDial.setOnClickListener(onClickListener);
        itemHolder.mButtonAskPrice.setOnClickListener(onClickListener);

        // mTextPercent is null outside debug builds or when the parent is not a RelativeLayout,
        // hence the check. The base is current price plus discount, so digits 90 and 10 give 10 /
        // 100 = 0.1.
        if (ReleaseManager.DEBUG && itemHolder.mTextPercent != null) {
            double price = NumberUtils.extractDigitsFromString(item.getCurrentPrice()) + NumberUtils.extractDigitsFromString(item.getDiscount());
            double range = NumberUtils.extractDigitsFromString(item.getDiscount());
            float percent = (float) (1d * range / price);
            itemHolder.mTextPercent.setText(String.valueOf(percent));
        }
    }

    /**
     * ButterKnife fills the annotated fields. mTextPercent has no annotation and is created in the
     * constructor.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView mTextName;
        @InjectView(R.id.iv)
        ImageView mImage;
        @InjectView(R.id.text_max_range)
        TextView mTextMaxRange;

        TextView mTextPercent;

        @InjectView(R.id.text_current_price)
        TextView mTextCurrentPrice;
        @InjectView(R.id.text_dealer_name)
        TextView mTextDealerName;
        @InjectView(R.id.btn_calculator)
        Button mButtonCalculator;
        @InjectView(R.id.btn_dial)
        Button mButtonDial;
        @InjectView(R.id.btn_ask_price)
        Button mButtonAskPrice;

        public ItemHolder(View itemView) {
            super(itemView);
            // Injection must come first because the debug block reads mTextMaxRange.
            ButterKnife.inject(this, itemView);

            if (ReleaseManager.DEBUG) {
                ViewParent parent = mTextMaxRange.getParent();
                // The percent view is added only when the max-range text sits in a RelativeLayout,
                // because its placement uses RelativeLayout rules.
                if (parent instanceof RelativeLayout) {
                    mTextPercent = new TextView(((RelativeLayout) parent).getContext());
                    mTextPercent.setTextSize(16.0F);
                    mTextPercent.setTextColor(UiUtils.getThemedResourceColor(((RelativeLayout) parent).getContext(), R.attr.color_f3691f, R.color.color_f3691f));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Places the view to the right of the max-range text, top-aligned, with a left
                    // margin of 5 raw pixels.
                    lp.addRule(RelativeLayout.ALIGN_TOP, R.id.text_max_range);
                    lp.addRule(RelativeLayout.RIGHT_OF, R.id.text_max_range);
                    lp.leftMargin = 5;
                    ((RelativeLayout) parent).addView(mTextPercent, lp);
                }
            }

        }
    }
}
