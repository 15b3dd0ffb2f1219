/*
 * Shows a dealer's car models in a dealer tab, one row per car with image, title, price and a sale
 * or ask-price button. newInstance stores the car list, dealer id and a phone-dial flag in the
 * arguments. onCreate reads the list back. setup runs the base tab setup, shows or hides the
 * bottom bar, and passes the list to update. update creates the adapter on its first call and
 * afterward only replaces its contents, then switches the multi-state view between empty and
 * content. A row's button click sends a tracking event once the city is known, then calls
 * IMHandleUtil.getDealer for cars on sale or opens AskPriceFragment for the others.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.DealerCar;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealerCarFragment extends BaseDealerTabFragment {
    private static final String KEY_DATA = "key_data";
    private static final String KEY_DEALER_ID = "key_dealer_id";
    private static final String KEY_PHONE_DIAL = "key_phone_dial";
    /**
     * This stays null until the first update. onRefreshStart, onRefreshFailure and dataEmpty
     * dereference it, so they rely on setup having run first.
     */
    private DealerCarAdapter mAdapter;
    /**
     * Holds the list as read from the arguments. The adapter keeps its own copy, so later updates
     * do not change this list.
     */
    private List<DealerCar> mCarList;

    public static DealerCarFragment newInstance(List<DealerCar> carArrayList, long dealerId, boolean showPhoneDial) {

        Bundle args = new Bundle();
        // The list is copied into a new ArrayList because putParcelableArrayList accepts only an
        // ArrayList, while callers may pass any List.
        args.putParcelableArrayList(KEY_DATA, new ArrayList<>(carArrayList));
        args.putLong(KEY_DEALER_ID, dealerId);
        args.putBoolean(KEY_PHONE_DIAL, showPhoneDial);
        DealerCarFragment fragment = new DealerCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mCarList = getArguments().getParcelableArrayList(KEY_DATA);


    }

    @Override
    public void setup() {
        super.setup();
        // The bottom bar visibility is set before the list is shown. update then sets the empty or
        // content state.
        setBottomShow();
        update(mCarList);

    }

    public void setBottomShow() {
        if (getArguments() != null) {
            // The flag defaults to false, so when it is absent the bottom bar is hidden.
            final boolean showPhoneDial = getArguments().getBoolean(KEY_PHONE_DIAL, false);
            mViewBottom.setVisibility(showPhoneDial ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefreshStart() {
        // Passing null empties the adapter, so stale rows are not shown under the loading state.
        mAdapter.update(null);
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshFailure() {
        mAdapter.update(null);
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
    }

    /**
     * The adapter is an inner class so that a row click can call the enclosing fragment's click,
     * getActivity and open helpers.
     */
    class DealerCarAdapter extends SmartRecyclerAdapter<DealerCar, DealerCarAdapter.ViewHolder> {
        /**
         * The adapter's own list, separate from the fragment field of the same name, so that
         * update can clear and refill it freely.
         */
        private final List<DealerCar> mCarList = new ArrayList<>();
        long mDealerId;

        DealerCarAdapter(List<DealerCar> carList, long dealerId) {
            mDealerId = dealerId;
            if (carList != null) {
                mCarList.addAll(carList);
            }
        }

        public void update(List<DealerCar> carList) {
            mCarList.clear();
            // A null list and an empty list both leave the adapter empty. notifyDataSetChanged
            // runs in either case.
            if (carList != null && carList.size() > 0) {
                mCarList.addAll(carList);
            }
            notifyDataSetChanged();
        }

        @Override
        protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_dealer_car, parent, false);
            return new ViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(Context context, ViewHolder holder, int position) {
            // position comes from the RecyclerView and stays below getCount, which is the size of
            // mCarList.
            holder.onBindView(context, getItem(position));
        }

        @Override
        public DealerCar getItem(int position) {
            return mCarList.get(position);
        }

        @Override
        public int getCount() {
            return mCarList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<DealerCar> {
            @BindView(R.id.sdv)
            SimpleDraweeView mSdv;
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.tv_price)
            TextView mTvPrice;
            @BindView(R.id.btn_ask_price)
            DrawableTextNewView mBtnAskPrice;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindView(Context context, DealerCar car) {


                mSdv.setImageURI(car.getCarIcon());
                // The parts are joined with no separator. For example, year 2021, series "Alpha"
                // and name " Sport" give "2021Alpha Sport". The same title is also used later as
                // the shop tracking value and as the AskPriceFragment argument.
                String title = car.getYear() + car.getSeriesName() + car.getName();
                mTvTitle.setText(title);
                String price = car.getPrice();
                mTvPrice.setText(price);
                SaleTypeUtil.setSaleBtn(context, mBtnAskPrice, -1, false, car.isOnSale(), car.getIsSaleOnText());
                // Holders are recycled, so the listener is replaced on every bind. This way the
                // lambda captures the car and title of the row currently shown.
                mBtnAskPrice.setOnClickListener(v -> {
                    click(v);
                    AppUtil.clickEvent("7xundijia", "经销商详情");
                    // One track id is computed per click. It is shared by the tracking map and the
                    // getDealer call, so both record the same click.
                    String trackId = TrackCommonUtilsKt.getImTrackId("dealerDetail", "dealerDetail");
                    new CityMemory().get(new CityMemory.Listener() {
                        @Override
                        public void onSuccess(CurrentCity city) {
                            AssembleMapUtil assembleMapUtil = AssembleMapUtil.Companion.get().init().
                                    add("refer_page_name", AppTracker.INSTANCE.getReferer())
                                    .add("click_type", car.getIsSaleOn() ? 1 : 2)
                                    .add("button_position", "seriesDealer_seriesDealer")
                                    .add("series_id", car.getSeriesId())
                                    .add("shop_id", mDealerId)
                                    .add("current_city_id", city.getCityId())
                                    .add("series", car.getSeriesName())
                                    .add("shop", title)
                                    .add("page_name", "汽车经销商详情页")
                                    .add("click_id", trackId)
                                    .add("button_name", car.getIsSaleOn() ? car.getIsSaleOnText() : "询底价")
                                    .add("model", "")
                                    .add("model_id", "");//在售和未在售按钮名称不同
                            String eventType;
                            if (car.getIsSaleOn()) {
                                eventType = "sale_online_click";
                            } else {
                                eventType = "query_price_click";
                            }
                            TrackCommonUtilsKt.setZhugeTrack(TrackCommonUtilsKt.checkSaleOnlineClick(assembleMapUtil.build()), eventType);
                        }
                    });

                    // The branch below does not wait for the city callback, so the navigation can
                    // start before the tracking event is sent.
                    if (car.getIsSaleOn()) {
                        // Any exception from getDealer is printed and kept inside this handler, so
                        // it does not propagate out of the click.
                        try {
                            IMHandleUtil.INSTANCE.getDealer(context
                                    , getActivity().getFragmentManager(), car.getSeriesId(), 0, mDealerId,trackId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AskPriceFragment.open(DealerCarFragment.this, "", car.getSeriesId(), mDealerId, title);
                    }
                });
            }
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    private void dataEmpty() {
        // A count of zero shows the empty state, and any other count shows the content state.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    public void update(List<DealerCar> carList) {
        // On the first call the adapter is created with the dealer id from the arguments. Later
        // calls reuse it, so the dealer id stays fixed at its first value.
        if (mAdapter == null) {
            mAdapter = new DealerCarAdapter(carList, getArguments().getLong(KEY_DEALER_ID));
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(carList);
        }
        dataEmpty();
    }
}
