/*
 * Feeds a RecyclerView on a car dealer screen from one flat list, mData, that mixes real Dealer
 * rows with marker Dealer objects standing for whole sections: an empty notice, a loan offer,
 * recommended car series, second-hand cars and an ad. The constructor and update fill mData in
 * that order after the dealers, getViewType maps each marker by reference to a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the side field
 * for that section. Clicks go back through the item click listener, cast to ClickListener or
 * DealerCarListListener when it implements them.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.fragment.CarInfoDealerFragment;
import com.dorrorel.activity.ui.cars.holder.CarSeriesRecommendSectionHolder;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.LoanItem;
import com.dorrorel.data.entity.SecondHandCar;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarInfoDealerAdapter extends SmartRecyclerAdapter<Dealer, RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_RECOMMEND = 2;
    /**
     * Shares the value 2 with TYPE_RECOMMEND but is only compared with mType, the constructor's
     * type argument, so passing 2 there is what makes DealerHolder show distances.
     */
    private static final int TYPE_DISTANCE = 2;
    // 空数据， 当数据为空时为此类型
    private static final int TYPE_EMPTY = 3;
    // 广告投放
    private static final int TYPE_AD = 4;
    private static final int TYPE_SECONDHAND_CAR = 5;
    private static final int TYPE_LOAN = 6;

    /**
     * Each marker is its own Dealer instance and is recognised in getViewType by reference (==)
     * alone, so a real Dealer with the same field values still renders as a dealer row.
     */
    private final Dealer PLACEHOLDER = new Dealer();
    private final Dealer EMPTY_PLACEHOLDER = new Dealer();
    private final Dealer AD_PLACEHOLDER = new Dealer();
    private final Dealer SECONDHAND_PLACEHOLDER = new Dealer();
    private final Dealer LOAN_PLACEHOLDER = new Dealer();

    /**
     * Single backing list for getItem and getCount; it is final, so updates clear and refill it
     * instead of replacing it.
     */
    private final List<Dealer> mData = new ArrayList<>();
    private List<CarSeries> mRecommendCarSeries = new ArrayList<>();
    private List<SecondHandCar> mSecondhandCars = new ArrayList<>();

    /**
     * The owning fragment; resource lookups and getContext go through it, and resetOnItemClick
     * installs it as the click listener when it implements OnItemClickListener.
     */
    private BaseFragment mContext;
    private int mType;

    private BaseFeedEntity mAdInfo;
    /**
     * Read only when binding the loan row; it is non-null whenever LOAN_PLACEHOLDER is in mData,
     * because both are set in the same branch.
     */
    private LoanItem mLoanItem;

    /**
     * Builds the initial rows in the same order as update, but without a notify call, since
     * nothing is attached yet.
     */
    public CarInfoDealerAdapter(CarInfoDealerFragment context, List<Dealer> data, int type, List<CarSeries> recommendData, BaseFeedEntity infoEntity, List<SecondHandCar> secondhandCars, LoanItem loan) {
        mContext = context;
        mType = type;
        if (null != data) {
            mData.clear();
            mData.addAll(data);
        }

        // Runs after the dealers are copied, so the empty notice lands directly after them, which
        // means first, because it is only added when there are no dealers.
        inspectNoDealerAndCarSeries(data, recommendData, infoEntity, secondhandCars);

        // A loan row appears only when the loan and its link are both non-null; a loan without a
        // link produces no row and leaves mLoanItem null.
        if (null != loan && loan.getLoansLink() != null) {
            mLoanItem = loan;
            mData.add(LOAN_PLACEHOLDER);
        } else {
            mLoanItem = null;
            mData.remove(LOAN_PLACEHOLDER);
        }

        // 车系推荐
        if (null != recommendData && recommendData.size() > 0) {
            mRecommendCarSeries.clear();
            mRecommendCarSeries.addAll(recommendData);
            mData.add(PLACEHOLDER);
        }

        if (null != secondhandCars && secondhandCars.size() > 0) {
            mSecondhandCars.clear();
            mSecondhandCars.addAll(secondhandCars);
            mData.add(SECONDHAND_PLACEHOLDER);
        }

        if (infoEntity != null) {
            mAdInfo = infoEntity;
            mData.add(AD_PLACEHOLDER);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns -1 when the holder has no position, and after an update the
        // list may be shorter, so the range check keeps getItem from throwing before the exposure
        // report.
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getCount()) {
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.getAdapterPosition()).getId(), getViewType(holder.getAdapterPosition()));
        }
    }

    /**
     * Rebuilds every row from scratch and redraws the whole list. Example: no dealers, three car
     * series, no loan and no ad gives mData = [EMPTY_PLACEHOLDER, PLACEHOLDER], shown as view
     * types 3 and 2.
     */
    public void update(List<Dealer> dealerData, List<CarSeries> carDatas, BaseFeedEntity infoEntity, List<SecondHandCar> secondhandCars, LoanItem loan) {
        // All three buffers are cleared first, so sections missing from this call disappear
        // instead of keeping earlier data.
        mData.clear();
        mRecommendCarSeries.clear();
        mSecondhandCars.clear();

        if (null != dealerData) {
            mData.addAll(dealerData);
        }

        inspectNoDealerAndCarSeries(dealerData, carDatas, infoEntity, secondhandCars);
        if (null != loan && loan.getLoansLink() != null) {
            mLoanItem = loan;
            mData.add(LOAN_PLACEHOLDER);
        } else {
            mLoanItem = null;
            mData.remove(LOAN_PLACEHOLDER);
        }

        if (null != carDatas && carDatas.size() > 0) {
            mRecommendCarSeries.addAll(carDatas);
            mData.add(PLACEHOLDER);
        }

        // 二手车推荐
        if (null != secondhandCars && secondhandCars.size() > 0) {
            mSecondhandCars.addAll(secondhandCars);
            mData.add(SECONDHAND_PLACEHOLDER);
        }

        if (infoEntity != null) {
            mAdInfo = infoEntity;
            mData.add(AD_PLACEHOLDER);
        }

        // A full notifyDataSetChanged is used because the row count and each row's type can change
        // arbitrarily between calls.
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with one new Dealer flagged empty. It is not a marker, so getViewType
     * returns TYPE_ITEM and DealerHolder.bindData shows its own empty text, not the EmptyHolder
     * view.
     */
    public void updateEmpty() {
        mData.clear();
        Dealer emptyDealer = new Dealer();
        emptyDealer.setEmpty(true);
        mData.add(emptyDealer);
        notifyDataSetChanged();
    }

    /**
     * Because && binds tighter than ||, the condition means: no dealers, and at least one of a
     * non-empty recommendation list, an ad or a non-empty second-hand list. The loan is not
     * checked, so no dealers plus only a loan gives a single loan row with no empty notice.
     */
    private void inspectNoDealerAndCarSeries(List<Dealer> data, List<CarSeries> carDatas, BaseFeedEntity infoEntity, List<SecondHandCar> secondhandCars) {
        if ((null == data || data.size() <= 0) && (carDatas != null && carDatas.size() > 0 || infoEntity != null || secondhandCars != null && secondhandCars.size() > 0)) {
            mData.add(EMPTY_PLACEHOLDER);
        }
    }

    /**
     * Unchecked cast of the fragment; the holders later test this same listener for ClickListener
     * or DealerCarListListener before calling their extra callbacks.
     */
    public final void resetOnItemClick() {
        if (mContext != null && mContext instanceof OnItemClickListener) {
            setOnItemClick((OnItemClickListener<Dealer>) mContext);
        }
    }

    /**
     * Resolves through the fragment, so it returns null whenever the fragment is not attached.
     */
    public Context getContext() {
        return mContext.getContext();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Chooses the layout per view type; TYPE_RECOMMEND and TYPE_SECONDHAND_CAR share one
        // holder class, and which list it shows is decided later, in onBindViewHolder.
        if (viewType == TYPE_ITEM) {
            return new DealerHolder(inflater.inflate(R.layout.item_car_info_dealer, parent, false));
        } else if (viewType == TYPE_LOAN) {
            return new CarLoanHolder(inflater.inflate(R.layout.item_car_loan, parent, false));
        } else if (viewType == TYPE_RECOMMEND) {
            return new CarSeriesRecommendSectionHolder(parent.getContext(), parent);
        } else if (viewType == TYPE_SECONDHAND_CAR) {
            return new CarSeriesRecommendSectionHolder(parent.getContext(), parent);
        } else if (viewType == TYPE_AD) {
            return new CarAdHolder(inflater.inflate(R.layout.item_car_ad_layout, parent, false));
        } else {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_secondary));
            textView.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
            int padding = DimenExtensionKt.dp2px(24);
            textView.setPadding(0, padding, 0, padding);
            // RecyclerView.LayoutParams are set explicitly because the view is not inflated
            // against the parent and would otherwise have no width or height rules.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(R.string.text_content_empty);
            return new EmptyHolder(textView);
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not the position's type; an EmptyHolder matches no
        // branch and is left as created.
        if (holder instanceof DealerHolder) {
            ((DealerHolder) holder).bindData(mData.get(position), context);
        } else if (holder instanceof CarAdHolder) {
            ((CarAdHolder) holder).onBindView(context, mAdInfo);
        } else if (holder instanceof CarLoanHolder) {
            ((CarLoanHolder) holder).onBindView(context, mLoanItem);
        } else if (holder instanceof CarSeriesRecommendSectionHolder) {
            // The section holder gets the listener on every bind, but only when it implements
            // DealerCarListListener; otherwise it keeps whatever listener it had.
            final OnItemClickListener<Dealer> listener = getItemClickListener();
            if (listener instanceof DealerCarListListener) {
                ((CarSeriesRecommendSectionHolder) holder).setDealerListener((DealerCarListListener) listener);
            }
            // The holder class cannot tell the two sections apart, so the marker at this position
            // picks the recommended series or the second-hand cars.
            if (getViewType(position) == TYPE_RECOMMEND) {
                ((CarSeriesRecommendSectionHolder) holder).onBindView(mRecommendCarSeries);
            } else {
                ((CarSeriesRecommendSectionHolder) holder).onBindView(mSecondhandCars);
            }
        }
    }

    @Override
    public Dealer getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Markers are checked by reference in a fixed order; every other object, including the flagged
     * Dealer from updateEmpty, is a TYPE_ITEM dealer row.
     */
    @Override
    public int getViewType(int position) {
        Dealer item = getItem(position);
        if (item == PLACEHOLDER) {
            return TYPE_RECOMMEND;
        }
        if (item == SECONDHAND_PLACEHOLDER) {
            return TYPE_SECONDHAND_CAR;
        }
        if (item == EMPTY_PLACEHOLDER) {
            return TYPE_EMPTY;
        }
        if (item == AD_PLACEHOLDER) {
            return TYPE_AD;
        }
        if (item == LOAN_PLACEHOLDER) {
            return TYPE_LOAN;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * View fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class, and bindData assumes all of them are present.
     */
    class DealerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dealer_name)
        TextView mTvName;
        @BindView(R.id.tv_dealer_price)
        TextView mTvPrice;
        @BindView(R.id.tv_dealer_address)
        TextView mTvAddress;
        @BindView(R.id.tv_dealer_miles)
        TextView mTvMiles;
        @BindView(R.id.tv_dial)
        TextView mTvDial;
        @BindView(R.id.btn_ask_price)
        DrawableTextNewView mBtnAskPrice;
        @BindView(R.id.tv_empty)
        TextView mTvEmpty;
        @BindView(R.id.ll_dealer)
        LinearLayout mDealerLayout;
        @BindView(R.id.view_top_hours)
        View mViewHours;
        @BindView(R.id.rl_special_car)
        RelativeLayout mRlSpecialCar;
        @BindView(R.id.tv_dial_free)
        TextView mTvDialFree;
        @BindView(R.id.rl_tel)
        RelativeLayout mRlTel;

        DealerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(Dealer dealer, Context context) {
            // An empty dealer hides the whole dealer layout, but the click listeners below are
            // still attached.
            if (dealer.isEmpty()) {
                // 当经销商没有数据时，使用EmptyView代替
                mTvEmpty.setVisibility(View.VISIBLE);
                mDealerLayout.setVisibility(View.GONE);
            } else {
                SaleTypeUtil.setSaleBtnDealer(context, mBtnAskPrice, -1, false, dealer.getIsSaleOn(), null);

                // The phone block is clickable only for authenticated dealers.
                mRlTel.setEnabled(dealer.isAuthed());
                // Two colour and drawable sets are switched on AfterChange.isBeforeVersion, and
                // the dial icon below follows the same switch so the row stays consistent.
                if (AfterChange.isBeforeVersion()) {
                    mTvDialFree.setTextColor(ContextCompat.getColor(context, R.color.color_text_blue_selector));
                    mTvDial.setTextColor(ContextCompat.getColor(context, R.color.color_text_blue_selector));
                    mViewHours.setBackgroundResource(R.drawable.ic_right_top_hours);
                    mRlTel.setBackgroundResource(R.drawable.btn_white_with_blue_frame_selector);
                } else {
                    mTvDialFree.setTextColor(ContextCompat.getColor(context, R.color.color_text_green_selector));
                    mTvDial.setTextColor(ContextCompat.getColor(context, R.color.color_text_green_selector));
                    mViewHours.setBackgroundResource(R.drawable.ic_right_top_hours_new);
                    mRlTel.setBackgroundResource(R.drawable.btn_white_with_green_frame_selector);
                }
                // For hidden dealers the number is not shown; the free-dial label replaces it,
                // with the not-certified text when the dealer is not authenticated.
                if (dealer.isHidden()) {
                    mTvDial.setVisibility(View.GONE);
                    mTvDialFree.setVisibility(View.VISIBLE);

                    mTvDialFree.setEnabled(dealer.isAuthed());
                    mTvDialFree.setText(dealer.isAuthed() ? itemView.getContext().getString(R.string.text_tel_free)
                            : itemView.getContext().getString(R.string.text_dealer_dial_not_certified));
                    if (dealer.isAuthed()) {
                        Drawable drawable;
                        if (AfterChange.isBeforeVersion()) {
                            drawable = ContextCompat.getDrawable(context, R.drawable.ic_ask_phone_free);
                        } else {
                            drawable = ContextCompat.getDrawable(context, R.drawable.ic_ask_phone_free_new);
                        }
                        if (null != drawable) {
                            // setCompoundDrawables, unlike its intrinsic-bounds variant, draws
                            // nothing without bounds, so the drawable's minimum size is applied
                            // first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvDialFree.setCompoundDrawablePadding(DimenExtensionKt.dp2px(5));
                            mTvDialFree.setCompoundDrawables(drawable, null, null, null);
                        }
                    } else {
                        // Clearing the icon matters because a recycled holder may still carry it
                        // from an authenticated dealer bound earlier.
                        mTvDialFree.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    mTvDial.setVisibility(View.VISIBLE);
                    mTvDialFree.setVisibility(View.GONE);

                    mTvDial.setEnabled(dealer.isAuthed());
                    mTvDial.setText(dealer.isAuthed() ? dealer.getTelephone() : itemView.getContext().getString(R.string.text_dealer_dial_not_certified));
                }
                // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
                // between authenticated and other dealers.
                mViewHours.setVisibility(dealer.isAuthed() ? View.VISIBLE : View.INVISIBLE);

                mTvEmpty.setVisibility(View.GONE);
                mDealerLayout.setVisibility(View.VISIBLE);
                mTvName.setText(dealer.getShortName());
                mTvPrice.setText(dealer.getPrice());
                // The special-car entry appears only when the dealer has a hot car; its click
                // handler is set further down.
                if(TextExtensionKt.isEmpty(dealer.getHotCar())) {
                    mRlSpecialCar.setVisibility(View.GONE);
                } else {
                    mRlSpecialCar.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(dealer.getAddress())) {
                    mTvAddress.setVisibility(View.GONE);
                } else {
                    mTvAddress.setVisibility(View.VISIBLE);
                    mTvAddress.setText(dealer.getAddress());
                }

                // Distance is shown only when the adapter was created with type 2;
                // Integer.MAX_VALUE from getDistance means no distance is known and hides the
                // field.
                if (mType == TYPE_DISTANCE) {
                    if (dealer.getDistance() == Integer.MAX_VALUE) {
                        mTvMiles.setVisibility(View.GONE);
                    } else {
                        mTvMiles.setVisibility(View.VISIBLE);
                        // Example: a distance of 1500 shows the fixed larger-than text, while 999
                        // or less is rounded to one decimal and placed in the miles format string.
                        if (dealer.getDistance() > 999) {
                            mTvMiles.setText(itemView.getContext().getString(R.string.text_address_bigger_miles));
                        } else {
                            String mile = NumberUtils.getRoundStringSubZeroAndDot(dealer.getDistance(), 1);
                            mTvMiles.setText(itemView.getContext().getString(R.string.text_address_miles, mile));
                        }
                    }
                } else {
                    mTvMiles.setVisibility(View.GONE);
                }
            }

            // Handlers are set again on every bind, so each lambda captures the dealer of the
            // current position, not one left over from a recycled row.
            final OnItemClickListener<Dealer> listener = getItemClickListener();
            if (listener instanceof ClickListener) {
                mRlTel.setOnClickListener(v -> {
                    ((ClickListener) listener).dialDialog(v, dealer);
                });
                mBtnAskPrice.setOnClickListener(v -> ((ClickListener) listener).askPriceClick(dealer, v));
                mRlSpecialCar.setOnClickListener(v -> ((ClickListener) listener).onSpecialCarClick(v, dealer));
            }
        }

    }

    /**
     * Extra callbacks for the dealer, ad and loan rows; the holders call them only if the
     * adapter's item listener implements this interface.
     */
    public interface ClickListener extends OnItemClickListener<Dealer> {
        void dialDialog(View v, Dealer d);

        void askPriceClick(Dealer d, View v);

        void onSpecialCarClick(View v, Dealer d);

        void onCarAdClick(View v, BaseFeedEntity entity);

        /**
         * 贷款点击跳转
         *
         * @param v    view
         * @param item item
         */
        void onLoanClick(View v, LoanItem item);
    }

    /**
     * Holds the prebuilt empty-message TextView; it has nothing to bind.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        EmptyHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Shows the ad's first image and its label, and forwards taps on the image to onCarAdClick.
     */
    class CarAdHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<BaseFeedEntity> {
        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.tv_label)
        TextView mLabel;

        CarAdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, BaseFeedEntity data) {
            // A null ad leaves the row as it was, with no image, label or click handler set.
            if (data != null) {
                if (null != data && null != data.getImageUrlList() && data.getImageUrlList().size() > 0) {
                    String headImage = data.getImageUrlList().get(0);
                    mSdv.setImageURI(headImage);
                }

                UiExtensionKt.setTvLabel(mLabel, data.getAdLogoShow(), data.getLabel());
                mSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so a listener installed after binding
                        // still receives the click.
                        OnItemClickListener listener = getItemClickListener();
                        if (listener instanceof ClickListener) {
                            ((ClickListener) listener).onCarAdClick(v, data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the loan offer row from mLoanItem; the whole row is the tap target.
     */
    class CarLoanHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<LoanItem> {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_year)
        TextView mTvYear;
        @BindView(R.id.tv_year_intro)
        TextView mTvYearIntro;
        @BindView(R.id.tv_feature1)
        TextView mTvFeature1;
        @BindView(R.id.tv_feature2)
        TextView mTvFeature2;
        @BindView(R.id.tv_first_pay)
        TextView mTvFirstPay;
        @BindView(R.id.tv_month_rent)
        TextView mTvMonthRent;
        @BindView(R.id.tv_month_count)
        TextView mTvMonthCount;
        @BindView(R.id.tv_plan_title)
        TextView mTvPlanTitle;
        @BindView(R.id.tv_plan)
        TextView mTvPlan;
        @BindView(R.id.tv_apply)
        TextView mTvApply;

        public CarLoanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(Context context, LoanItem data) {
            // data is mLoanItem, which is non-null whenever a loan row exists, so it is not
            // checked here.
            mTvTitle.setText(data.getLpName());

            mTvYear.setText(data.getGivingTitle());
            mTvYearIntro.setText(data.getGivingDesc());
            // Only the first two labels are used. Example: ["A","B"] shows both; ["A","B","C"] or
            // ["A"] shows A and hides the second feature.
            if (data.getLabel() != null && data.getLabel().size() > 0) {
                mTvFeature1.setText(data.getLabel().get(0));
                if (data.getLabel().size() == 2) {
                    mTvFeature2.setText(data.getLabel().get(1));
                    mTvFeature2.setVisibility(View.VISIBLE);
                } else {
                    mTvFeature2.setVisibility(View.GONE);
                }
            }

            mTvFirstPay.setText(data.getDownPaymentAmount());
            mTvMonthRent.setText(data.getFirstYearRent());
            mTvMonthCount.setText(data.getFirstYearDeadline());
            mTvPlanTitle.setText(data.getPlanTitle());
            // The plan line joins the extension monthly payment and the extension deadline as
            // "payment x deadline" after a fixed Chinese prefix.
            mTvPlan.setText("尾款分期 " + data.getExtensionMonthlyPayment() + " x " + data.getExtensionDeadline());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener listener = getItemClickListener();
                    if (listener instanceof ClickListener) {
                        ((ClickListener) listener).onLoanClick(v, data);
                    }
                }
            });
        }
    }

    /**
     * 车系推荐点击事件监听
     */
    public interface DealerCarListListener extends OnItemClickListener<Dealer> {
        /**
         * Called back by the car series section holder for taps on a recommended series or a
         * second-hand car; onBindViewHolder hands the listener over only when it implements this
         * interface.
         */
        void onCarSeriesClicked(SmartRecyclerAdapter m, View v, CarSeries d);
        void onSecondhandCarClick(View v, SecondHandCar data);
    }
}
