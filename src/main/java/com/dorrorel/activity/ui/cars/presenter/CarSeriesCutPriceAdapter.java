/*
 * Shows car series price-cut offers in a RecyclerView through the SmartRecyclerAdapter base, one
 * row per CarSeriesCutPrice. The adapter keeps its own list, filled by the constructor and
 * replaced by update, and answers getItem and getCount from it. Each ViewHolder fills its row in
 * onBindView from one item. A row shows the prices and discount, the remaining promotion days in a
 * themed red and a dealer tag. It also has a call area whose text and enabled state depend on
 * whether the dealer is hidden and authed. Row buttons forward clicks only when the item click
 * listener implements ClickListener.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarSeriesCutPrice;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesCutPriceAdapter extends SmartRecyclerAdapter<CarSeriesCutPrice, CarSeriesCutPriceAdapter.ViewHolder> {
    /**
     * Dealer type value that selects the 4S label; every other value gets the other dealer label.
     */
    private static final int TYPE_4S = 1;
    /**
     * Owned by the adapter, and callers' lists are copied into it, so later changes to those lists
     * do not affect the rows until update is called.
     */
    private final List<CarSeriesCutPrice> mItems = new ArrayList<>();

    public CarSeriesCutPriceAdapter(List<CarSeriesCutPrice> items) {
        // A null or empty list leaves the adapter empty instead of failing.
        if (null != items && items.size() > 0)
            mItems.addAll(items);
    }

    public void update(List<CarSeriesCutPrice> items) {
        // Clearing before copying means update replaces the rows instead of appending; a null list
        // empties the adapter.
        mItems.clear();
        if (null != items && items.size() > 0)
            mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_car_series_cut_price, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ViewHolder holder, int position) {
        holder.onBindView(context, getItem(position));
    }

    @Override
    public CarSeriesCutPrice getItem(int position) {
        // Positions index mItems directly, so a position outside 0 to getCount minus 1 throws.
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarSeriesCutPrice> {
        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_decline)
        TextView mTvDecline;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_remain)
        TextView mTvRemain;
        @BindView(R.id.tv_dealer)
        TextView mTvDealer;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.tv_call)
        TextView mTvCall;
        @BindView(R.id.tv_call_phone_free)
        TextView mTvCallFree;
        @BindView(R.id.btn_ask)
        Button mBtnAsk;
        @BindView(R.id.view_top_hours)
        View mViewHours;
        @BindView(R.id.rl_call_phone)
        RelativeLayout mRlCallPhone;
        @BindView(R.id.tv_guide_price)
        TextView mGudiePrice;
        @BindView(R.id.tv_calculator)
        TextView mTvCaculator;
        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through CarSeriesCutPriceAdapter$ViewHolder_ViewBinding;
            // onBindView relies on them being set.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(Context context, final CarSeriesCutPrice data) {
            mSdv.setImageURI(data.getImageUrl());
            // The year and the name are joined by a single space.
            mTvName.setText(data.getCarYear() + " " + data.getCarName());
            mTvDecline.setText(context.getString(R.string.text_cut_price, data.getDiscount()));
            mTvPrice.setText(context.getString(R.string.text_current_price, data.getPrice()));
            mGudiePrice.setText(data.getGuidePrice());
            // Draws the guide price struck through.
            mGudiePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The residual time is wrapped in HTML coloured through ThemeUtil from the color_red
            // attribute and resource. It is then put into the promotion-days string and parsed
            // back from HTML for display.
            String remain = UIUtils.addColorToTextByHtml(String.valueOf(data.getResidualTime()),
                    ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
            mTvRemain.setText(TextUtil.fromHtml(context.getString(R.string.text_promotion_day, remain)));
            mTvDealer.setText(data.getShortName());
            if (data.getDealerType() == TYPE_4S) {
                mTvTag.setText(context.getString(R.string.text_type_4s));
            } else {
                mTvTag.setText(context.getString(R.string.text_type_compre));
            }
            // For hidden dealers the free-call view takes the place of the number. In both
            // branches an unauthed dealer gets a disabled view with the not-certified text. Only
            // an authed dealer that is not hidden shows its telephone number.
            if (data.isHidden()) {
                mTvCall.setVisibility(View.GONE);
                mTvCallFree.setVisibility(View.VISIBLE);
                mTvCallFree.setEnabled(data.isAuthed());
                mTvCallFree.setText(data.isAuthed() ? itemView.getContext().
                        getString(R.string.text_tel_free) : itemView.getContext().
                        getString(R.string.text_dealer_dial_not_certified));
            } else {
                mTvCall.setVisibility(View.VISIBLE);
                mTvCallFree.setVisibility(View.GONE);
                mTvCall.setEnabled(data.isAuthed());
                mTvCall.setText(data.isAuthed() ? data.getTelephone() : itemView.getContext().
                        getString(R.string.text_dealer_dial_not_certified));
            }

            // INVISIBLE rather than GONE keeps the space of the hours view, so the row layout does
            // not shift for unauthed dealers.
            mViewHours.setVisibility(data.isAuthed() ? View.VISIBLE : View.INVISIBLE);
            OnItemClickListener itemClickListener = getItemClickListener();
            // Listeners are set only when the item click listener implements ClickListener; with
            // any other listener, or none, this bind sets no listener on these three views.
            if (itemClickListener instanceof ClickListener) {
                mBtnAsk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each callback is wrapped between the instrumentation's onClickEventEnter
                        // and onClickEventExit calls.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((ClickListener) itemClickListener).askPrice(data, v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                mRlCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((ClickListener) itemClickListener).dialPhone(v, data);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                mTvCaculator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((ClickListener) itemClickListener).calculator(v, data);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Argument order differs: askPrice takes the data first, while dialPhone and calculator take
     * the view first.
     */
    public interface ClickListener extends OnItemClickListener<CarSeriesCutPrice> {
        void askPrice(CarSeriesCutPrice data, View view);

        void dialPhone(View view, CarSeriesCutPrice data);

        void calculator(View view, CarSeriesCutPrice data);
    }
}
