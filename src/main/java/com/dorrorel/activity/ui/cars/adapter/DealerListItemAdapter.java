/*
 * Lists dealers in a recycler view, one row per Dealer, and reports each row's dealer id to
 * ExposureTools when the row is attached to the window. The list lives in mData; the constructor
 * fills it and update replaces it, then notifies a full refresh. Binding picks colors and
 * drawables by AfterChange.isBeforeVersion and shows either a plain or a free call line by
 * isHidden. Calling is gated on isAuthed, and distance shows only when the adapter was built with
 * type 1. Button taps reach the caller only through a DealerClickListener.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealerListItemAdapter extends SmartRecyclerAdapter<Dealer, DealerListItemAdapter.DealerHolder> {

    /**
     * The type value that turns on the distance line; any other mType hides it.
     */
    private static final int TYPE_DISTANCE = 1;
    private final List<Dealer> mData = new ArrayList<>();
    private int mType;

    /**
     * Package-private; the items are copied into mData, so later changes to the caller's list
     * don't show here, and a null list leaves the adapter empty.
     */
    DealerListItemAdapter(List<Dealer> items, int type) {
        mType = type;
        if (items != null)
            mData.addAll(items);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition is -1 (NO_POSITION) while a layout is pending, and the upper bound
        // keeps getItem from throwing after the data shrank.
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getCount()) {
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.getAdapterPosition()).getId(), 0);
        }
    }

    /**
     * Replaces the whole list and redraws every row; null clears it.
     */
    public void update(List<Dealer> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    protected DealerHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new DealerHolder(inflater.inflate(R.layout.item_car_info_dealer, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, DealerHolder holder, int position) {
        // There is a single view type, so every row is an item_car_info_dealer bound from mData at
        // that position.
        holder.onBindView(context, getItem(position));
    }

    @Override
    public Dealer getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    class DealerHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Dealer> {

        @BindView(R.id.tv_dealer_name)
        TextView mTvName;

        @BindView(R.id.tv_dealer_price)
        TextView mTvMiles;

        @BindView(R.id.tv_dealer_address)
        TextView mTvAddress;

        @BindView(R.id.tv_dealer_miles)
        TextView mTvEmpty;

        @BindView(R.id.tv_dial)
        TextView mTvDial;

        @BindView(R.id.tv_dial_free)
        TextView mTvDialFree;

        @BindView(R.id.button_ask_price)
        DrawableTextNewView mBtnAskPrice;

        @BindView(R.id.view_top_hours)
        View mViewHours;

        @BindView(R.id.rl_special_car)
        RelativeLayout mRlSpecialCar;

        @BindView(R.id.rl_tel)
        RelativeLayout mRlTel;

        DealerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(Context context, Dealer data) {
            int textColor;
            // Two color and background sets are chosen on every bind by isBeforeVersion: blue when
            // it is true, green when it is false.
            if (AfterChange.isBeforeVersion()) {
                textColor = R.color.color_text_blue_selector;
                mViewHours.setBackgroundResource(R.drawable.ic_right_top_hours);
                mRlTel.setBackgroundResource(R.drawable.btn_white_with_blue_frame_selector);
            } else {
                textColor = R.color.color_text_green_selector;
                mViewHours.setBackgroundResource(R.drawable.ic_right_top_hours_new);
                mRlTel.setBackgroundResource(R.drawable.btn_white_with_green_frame_selector);
            }
            mTvDialFree.setTextColor(ContextCompat.getColor(context, textColor));
            mTvDial.setTextColor(ContextCompat.getColor(context, textColor));
            // The field named mTvEmpty holds the tv_dealer_miles view and is always hidden here.
            mTvEmpty.setVisibility(View.GONE);
            mTvName.setText(data.getShortName());
            // The call area is clickable only for authenticated dealers.
            mRlTel.setEnabled(data.isAuthed());

            SaleTypeUtil.setSaleBtnDealer(context, mBtnAskPrice, -1, false, data.getIsSaleOn(), data.getIsSaleOnText());

            // Hidden dealers show the free-call line instead of the number; unauthenticated ones
            // get the not-certified text and no icon.
            if (data.isHidden()) {
                mTvDial.setVisibility(View.GONE);
                mTvDialFree.setVisibility(View.VISIBLE);
                mTvDialFree.setEnabled(data.isAuthed());
                if (data.isAuthed()) {
                    Drawable drawable;
                    if (AfterChange.isBeforeVersion()) {
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_ask_phone_free);
                    } else {
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_ask_phone_free_new);
                    }
                    if (drawable != null) {
                        // setCompoundDrawables draws with the bounds already set on the drawable,
                        // so without this the icon would have zero size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvDialFree.setCompoundDrawablePadding(DimenExtensionKt.dp2px(5));
                        mTvDialFree.setCompoundDrawables(drawable, null, null, null);
                    }
                    mTvDialFree.setText(context.getString(R.string.text_tel_free));
                } else {
                    // Cleared explicitly because a recycled holder may still carry the icon from
                    // an authenticated dealer.
                    mTvDialFree.setCompoundDrawables(null, null, null, null);
                    mTvDialFree.setText(context.getString(R.string.text_dealer_dial_not_certified));
                }
            } else {
                mTvDial.setVisibility(View.VISIBLE);
                mTvDialFree.setVisibility(View.GONE);
                // 认证
                if (!data.isAuthed()) {
                    mTvDial.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
                } else {
                    if (AfterChange.isBeforeVersion()) {
                        mTvDial.setTextColor(ContextCompat.getColor(context,R.color.color_0077FF));
                    } else {
                        mTvDial.setTextColor(ContextCompat.getColor(context, R.color.color_2BB38C));
                    }
                }
                mTvDial.setEnabled(data.isAuthed());
                if (!data.isAuthed()) {
                    mTvDial.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
                } else {
                    if (AfterChange.isBeforeVersion()) {
                        mTvDial.setTextColor(ContextCompat.getColor(context,R.color.color_0077FF));
                    } else {
                        mTvDial.setTextColor(ContextCompat.getColor(context, R.color.color_2BB38C));
                    }
                }
                // Authenticated dealers show their telephone; others show the not-certified text.
                mTvDial.setText(data.isAuthed() ? data.getTelephone() : itemView.getContext().getString(R.string.text_dealer_dial_not_certified));
            }
            // INVISIBLE keeps the hours badge's space for unauthenticated dealers.
            mViewHours.setVisibility(data.isAuthed() ? View.VISIBLE : View.INVISIBLE);

            // The special-car area shows only when getHotCar is not empty; tapping it goes to
            // onSpecialCarClick.
            if (TextExtensionKt.isEmpty(data.getHotCar())) {
                mRlSpecialCar.setVisibility(View.GONE);
            } else {
                mRlSpecialCar.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(data.getAddress())) {
                mTvAddress.setVisibility(View.GONE);
            } else {
                mTvAddress.setVisibility(View.VISIBLE);
                mTvAddress.setText(data.getAddress());
            }

            // A distance above 999 shows a fixed text in place of a number: 1000 takes that
            // branch, while 999 goes through getRoundStringSubZeroAndDot with 1 into
            // text_address_miles.
            if (mType == TYPE_DISTANCE) {
                // Integer.MAX_VALUE marks an unknown distance
                if (data.getDistance() == Integer.MAX_VALUE) {
                    mTvMiles.setVisibility(View.GONE);
                } else {
                    mTvMiles.setVisibility(View.VISIBLE);
                    if (data.getDistance() > 999) {
                        mTvMiles.setText(itemView.getContext().getString(R.string.text_address_bigger_miles));
                    } else {
                        String format = NumberUtils.getRoundStringSubZeroAndDot(data.getDistance(), 1);
                        mTvMiles.setText(itemView.getContext().getString(R.string.text_address_miles, format));
                    }
                }
            } else {
                mTvMiles.setVisibility(View.GONE);
            }

            // Listeners are set only when the click listener is a DealerClickListener; each
            // handler captures the Dealer bound here, so a tap reports the row's dealer as of its
            // last bind.
            final OnItemClickListener<Dealer> itemClickListener = getItemClickListener();
            if (itemClickListener instanceof DealerClickListener) {

                mBtnAskPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((DealerClickListener) itemClickListener).askPrice(data);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                mRlTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((DealerClickListener) itemClickListener).dialDialog(v, data);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                mRlSpecialCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((DealerClickListener) itemClickListener).onSpecialCarClick(data);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Callbacks for the three tappable areas of a row: the ask-price button, the call area and the
     * special-car area.
     */
    public interface DealerClickListener extends OnItemClickListener<Dealer> {
        void askPrice(Dealer dealer);

        void dialDialog(View view, Dealer dealer);

        void onSpecialCarClick(Dealer dealer);
    }
}
