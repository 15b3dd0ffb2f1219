/*
 * Shows the trims of one car series tab in a RecyclerView, followed by optional loan, recommended
 * series, second-hand and ad rows. newInstance packs the data into arguments. onCreateView
 * inflates the layout and calls setup, which unpacks the arguments into a CarListAdapter and
 * switches the MultiStateLayout to its empty state when nothing is worth showing. The adapter
 * flattens everything into one items list, maps each item's class to a view type and holder, and
 * lets section headers collapse or expand their children in place. Row clicks go to a
 * CarListListener set through setListener, and setContrastList supplies the comparison list that
 * decides each row's contrast button state.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.holder.CarSeriesRecommendSectionHolder;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSeriesInfo;
import com.dorrorel.data.entity.LoanItem;
import com.dorrorel.data.entity.SecondHandCar;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSeriesCarsFragment extends BaseFragment implements UseCarHomeFragment.UserCarListener {
    /**
     * Argument keys shared by newInstance and setup; both sides must use the same constants.
     */
    private static final String KEY_DATA = "data";
    private static final String KEY_RECOMMEND = "recommend";
    private static final String KEY_AD = "ad";
    private static final String KEY_SECONDHAND = "secondHand";
    private static final String KEY_LOAN = "loan_data";

    public NBSTraceUnit _nbs_trace;

    /**
     * Only KEY_DATA is always written. The optional pieces are stored only when present, and the
     * lists only when non-empty, so setup reads null for each absent key. carsList must be
     * non-null, because setup and the adapter call getData on it.
     */
    public static CarSeriesCarsFragment newInstance(CarSeriesInfo.Tab carsList, List<CarSeries> recommendCarSeries, BaseFeedEntity carAdList, List<SecondHandCar> secondHandList, LoanItem loanItem) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, carsList);

        if (recommendCarSeries != null && !recommendCarSeries.isEmpty()) {
            // Copied into an ArrayList because putParcelableArrayList needs that concrete list
            // type, not any List.
            args.putParcelableArrayList(KEY_RECOMMEND, new ArrayList<Parcelable>(recommendCarSeries));
        }
        if (carAdList != null) {
            args.putParcelable(KEY_AD, carAdList);
        }
        if (secondHandList != null && !secondHandList.isEmpty()){
            args.putParcelableArrayList(KEY_SECONDHAND,new ArrayList<Parcelable>(secondHandList));
        }
        if (loanItem != null) {
            args.putParcelable(KEY_LOAN, loanItem);
        }

        CarSeriesCarsFragment fragment = new CarSeriesCarsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end calls bracket view creation for the instrumentation, with setup
        // running between them.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment", container);
        View rootView = setContentView(com.dorrorel.activity.R.layout.fragment_recyclerview, inflater, container);
        // setup uses mRv and mMsv, so it has to come after setContentView has produced the root
        // view.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment");
        return rootView;
    }

    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;

    @BindView(R.id.msv)
    MultiStateLayout mMsv;

    /**
     * Stored so that setup can hand it to an adapter that does not exist yet.
     */
    public CarListListener mListener;

    /**
     * Works in either order relative to view creation. Before it, setup applies the stored
     * listener; after it, the adapter gets the listener at once.
     */
    public void setListener(CarListListener listener) {
        mListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemClick(listener);
        }
    }

    /**
     * Read by CarListHolder.contains during every bind; null counts as an empty list.
     */
    private List<CarContrast> mContrastList;

    /**
     * Rebinding every row lets each contrast button's enabled state follow the new list. Before
     * the adapter exists, the list is only stored and is used at first bind.
     */
    public void setContrastList(List<CarContrast> contrastList) {
        mContrastList = contrastList;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null until setup runs with non-null arguments, so setListener and setContrastList check it.
     */
    private CarListAdapter mAdapter;

    /**
     * Without arguments, only the layout manager is set and mAdapter stays null. Otherwise every
     * key is read back, and absent ones come back as null.
     */
    private void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle args = getArguments();
        if (args != null) {
            CarSeriesInfo.Tab carList = (CarSeriesInfo.Tab) args.getParcelable(KEY_DATA);
            ArrayList<CarSeries> carSeries = args.getParcelableArrayList(KEY_RECOMMEND);
            BaseFeedEntity carAdList = args.getParcelable(KEY_AD);
            ArrayList<SecondHandCar> secondHandCars = args.getParcelableArrayList(KEY_SECONDHAND);
            LoanItem loanItem = args.getParcelable(KEY_LOAN);
            mAdapter = new CarListAdapter(carList, carSeries, carAdList, secondHandCars, loanItem);
            if (mListener != null) {
                mAdapter.setOnItemClick(mListener);
            }
            mRv.setAdapter(mAdapter);

            // The check looks only at the tab, the recommendations and the ad, so the second-hand
            // list and the loan item do not affect whether the empty state is shown.
            if (checkIsEmpty(carList, carSeries, carAdList)) {
                mMsv.setState(MultiStateLayout.STATE_EMPTY);
            }
        }
    }

    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    /**
     * True only when the tab's data is exactly one element that is the shared CarSeriesInfo.EMPTY
     * instance (compared by reference), there are no recommendations and there is no ad. Example:
     * data [EMPTY], null recommendations and null ad give true; the same with one recommended
     * series gives false.
     */
    private boolean checkIsEmpty(CarSeriesInfo.Tab carList, List<CarSeries> carSeries, BaseFeedEntity carAdList) {
        List<CarSeriesInfo.Category> childData = carList.getData();
        return (childData.size() == 1
                && (childData.get(0) == CarSeriesInfo.EMPTY)
                && (carSeries == null || carSeries.size() <= 0)
                && carAdList == null);

    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * Holds one flat items list that mixes InnerCar rows, section headers, the loan item, the
     * recommendation and second-hand lists, the ad and a placeholder. getViewType classifies each
     * entry by its type, and expand and collapse edit the list in place.
     */
    public class CarListAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

        /**
         * View type codes returned by getViewType and switched on in onCreateViewHolder.
         */
        private static final int ITEM = 1;
        private static final int RECOMMEND = 2;
        private static final int EMPTY = 3;
        private static final int AD = 4;
        private static final int LOAN = 5;
        /**
         * Placeholder that getViewType recognises by identity. It is added only when the tab is
         * empty, no ad exists and nothing else was added.
         */
        private final Object EMPTY_OBJ = new Object();
        /**
         * Rebuilt by initItems. expand and collapse insert and remove header children directly in
         * it, so positions shift while headers are toggled.
         */
        private List<Object> items;

        /**
         * Expanded or collapsed flag per header, where a missing entry counts as expanded.
         * initItems never clears it, so the flags survive update.
         */
        private Map<SectionHeader, Boolean> expandStates = new HashMap<>();

        CarListAdapter(CarSeriesInfo.Tab carList, List<CarSeries> carSeries, BaseFeedEntity carAdList, List<SecondHandCar> secondHandCarList, LoanItem loanItem) {
            initItems(carList, carSeries, carAdList, secondHandCarList,loanItem);
        }

        /**
         * Rebuilds items and then notifies a full data change, so the RecyclerView discards all
         * positions from the old list.
         */
        public void update(CarSeriesInfo.Tab carList, List<CarSeries> carSeries, BaseFeedEntity carAdList, List<SecondHandCar> secondHandCarList, LoanItem loanItem) {
            initItems(carList, carSeries, carAdList, secondHandCarList,loanItem);
            notifyDataSetChanged();
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // The position is checked against getCount before its view type is looked up for the
            // exposure report, which receives the holder, 0 and that type.
            int position = holder.getAdapterPosition();
            if (position < getCount()) {
                ExposureTools.getInstance().onAttachWindow(holder, 0, getItemViewType(position));
            }
        }

        /**
         * Header rows are rebound on every scroll, so the arrow, label and click listener are all
         * set here from expandStates rather than kept on the view.
         */
        @Override
        protected SectionHolder onBindSection(SectionHolder sectionHolder, final SectionHeader header) {
            final View viewTriangle = sectionHolder.itemView.findViewById(com.dorrorel.activity.R.id.view_triangle);
            final TextView tvValue = sectionHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_value);

            // Before any header has been toggled, the map is empty and only the label is set, to
            // the collapse text. Afterwards, a missing or true entry shows the expanded look and
            // false shows the collapsed one.
            if (header != null && expandStates != null && expandStates.size() > 0) {
                Boolean state = expandStates.get(header);
                if (state == null || state) {
                    expandOfStatusOnly(viewTriangle, tvValue);
                } else {
                    collapseOfStatusOnly(viewTriangle, tvValue);
                }
            } else {
                tvValue.setText(getString(com.dorrorel.activity.R.string.text_collapse));
            }
            // Each click toggles the stored state: a missing or true entry becomes false and
            // collapses the children, and false becomes true and expands them. The listener is
            // replaced on every bind, so it always refers to the header currently shown.
            sectionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Boolean flag = expandStates.get(header);
                    if (flag == null || flag) {
                        expandStates.put(header, false);
                        collapse(header, viewTriangle, tvValue);
                    } else {
                        expandStates.put(header, true);
                        expand(header, viewTriangle, tvValue);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Sets the rotation in every case, including the empty-map branch above that only set
            // the label: 0 for expanded or never toggled, 180 for collapsed.
            Boolean state  = expandStates.get(header);
            viewTriangle.setRotation(state == null || state ? 0f : 180f);
            return super.onBindSection(sectionHolder, header);
        }

        /**
         * These two helpers change only the arrow and label, without touching items, so a rebound
         * header shows its stored state without moving any rows.
         */
        private void expandOfStatusOnly(View viewTriangle, TextView tvValue) {
            viewTriangle.setRotation(0);
            tvValue.setText(getString(com.dorrorel.activity.R.string.text_collapse));
        }

        private void collapseOfStatusOnly(View viewTriangle, TextView tvValue) {
            viewTriangle.setRotation(180f);
            tvValue.setText(getString(com.dorrorel.activity.R.string.text_expand));
        }

        /**
         * Reinserts the header's children directly after the header, which must be present in
         * items. Example: a header at index 3 with four children puts them at 4 to 7 and notifies
         * a range of four starting at 4.
         */
        private void expand(SectionHeader header, View viewTriangle, TextView tvValue) {
            List items = header.getChildren();
            int index = this.items.indexOf(header);
            this.items.addAll(index + 1, items);
            viewTriangle.setRotation(0f);
            tvValue.setText(getString(com.dorrorel.activity.R.string.text_collapse));
            notifyItemRangeInserted(index + 1, items.size());
        }

        /**
         * The index is taken before removal, so it still points at the header. The children are
         * then reported as one removed block starting just after it, which matches the layout that
         * expand creates.
         */
        private void collapse(SectionHeader header, View viewTriangle, TextView tvValue) {
            List items = header.getChildren();
            int index = this.items.indexOf(header);
            this.items.removeAll(items);
            viewTriangle.setRotation(180f);
            tvValue.setText(getString(com.dorrorel.activity.R.string.text_expand));
            notifyItemRangeRemoved(index + 1, items.size());
        }

        /**
         * The superclass uses this id and the layout below to build section header rows.
         */
        @Override
        protected int getSectionTextId() {
            return com.dorrorel.comp.club.R.id.tv_section;
        }

        @Override
        protected int getSectionLayoutId() {
            return com.dorrorel.activity.R.layout.layout_section_car_series;
        }

        /**
         * The final branch serves EMPTY. It is a centered TextView built in code, showing the
         * empty-content text with 24dp padding above and below.
         */
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            if (viewType == ITEM) {
                return new CarListHolder(inflater.inflate(com.dorrorel.activity.R.layout.item_car_series_car, parent, false));
            } else if (viewType == RECOMMEND) {
                return new CarSeriesRecommendSectionHolder(parent.getContext(), parent);
            } else if (viewType == AD) {
                return new CarAdHolder(inflater.inflate(com.dorrorel.activity.R.layout.item_car_ad_layout, parent, false));
            } else if (viewType == LOAN) {
                return new CarLoanHolder(inflater.inflate(com.dorrorel.activity.R.layout.item_car_loan, parent, false));
            } else {
                TextView textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                // The dimension is already in pixels, hence COMPLEX_UNIT_PX instead of the default
                // sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(com.dorrorel.activity.R.dimen.text_size_secondary));
                textView.setTextColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
                int d24 = DimenExtensionKt.dp2px(24);
                textView.setPadding(0, d24, 0, d24);
                // Match-parent width lets the centered message span the whole list.
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(com.dorrorel.activity.R.string.text_content_empty);
                return new EmptyHolder(textView);
            }
        }

        /**
         * Holders that implement RecyclerHolderBinder get their item directly. The recommendation
         * holder gets the listener only when that listener is a CarListListener, and then receives
         * the list itself.
         */
        @Override
        protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RecyclerHolderBinder) {
                ((RecyclerHolderBinder) holder).onBindView(context, getItem(position));
            }

            if (holder instanceof CarSeriesRecommendSectionHolder) {
                OnItemClickListener listener = getItemClickListener();
                if (listener instanceof CarListListener) {
                    ((CarSeriesRecommendSectionHolder) holder).setCarListListener((CarListListener) listener);
                }
                ((CarSeriesRecommendSectionHolder) holder).onBindView((List<CarSeries>) getItem(position));
            }
            // RECOMMEND rows are made non-clickable so that the row itself does not take taps;
            // taps are left to the recommendation holder's content.
            if (getViewType(position) == CarListAdapter.RECOMMEND){
                holder.itemView.setClickable(false);
            }
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * The order of checks matters. InnerCar comes first, then the placeholder by identity, the
         * ad entity and the loan item. Everything else, including both the recommendation list and
         * the second-hand list, falls to RECOMMEND.
         */
        @Override
        public int getViewType(int position) {
            Object object = getItem(position);
            if (object instanceof CarSeriesInfo.InnerCar) {
                return ITEM;
            } else if (object == EMPTY_OBJ) {
                return EMPTY;
            } else if (object instanceof BaseFeedEntity) {
                return AD;
            } else if (object instanceof LoanItem) {
                return LOAN;
            } else {
                return RECOMMEND;
            }
        }

        /**
         * Builds items in one of two shapes. For a tab holding only the EMPTY marker, items is
         * reused or created and filled directly. Otherwise the categories and extras are combined
         * and passed to build, and its result replaces items. In this second shape,
         * recommendations are added when non-null even if empty, while the second-hand list still
         * needs at least one entry.
         */
        private void initItems(CarSeriesInfo.Tab carList, List<CarSeries> carSeries, BaseFeedEntity carAdList,List<SecondHandCar> secondHandCarList, LoanItem loanItem) {
            List<CarSeriesInfo.Category> data = carList.getData();
            if (data.size() == 1 && data.get(0) == CarSeriesInfo.EMPTY) {
                boolean isEmpty = true;
                if (this.items == null) {
                    this.items = new ArrayList<>();
                } else {
                    this.items.clear();
                }
                if (loanItem != null && loanItem.getLoansLink() != null) {
                    this.items.add(loanItem);
                    isEmpty = false;
                }
                if (carSeries != null && carSeries.size() > 0) {
                    this.items.add(carSeries);
                    isEmpty = false;
                }
                if (secondHandCarList != null && secondHandCarList.size() > 0) {
                    this.items.add(secondHandCarList);
                    isEmpty = false;
                }

                // Example: an empty tab with no loan link, no recommendations, no second-hand cars
                // and a null ad gives items [EMPTY_OBJ]. The same with an ad gives [ad] and no
                // placeholder.
                if (carAdList != null) {
                    this.items.add(carAdList);
                } else if (isEmpty) {
                    this.items.add(EMPTY_OBJ);
                }
            } else {
                // A new list each time. The extras are appended after the categories in this order
                // before build runs.
                List<Object> combined = new ArrayList<>();
                combined.addAll(data);
                if (loanItem != null && loanItem.getLoansLink() != null) {
                    combined.add(loanItem);
                }
                if (carSeries != null) {
                    combined.add(carSeries);
                }
                if (secondHandCarList != null && secondHandCarList.size() > 0){
                    combined.add(secondHandCarList);
                }
                if (carAdList != null) {
                    combined.add(carAdList);
                }
                // Replaces the reference, unlike the empty branch, which clears and refills the
                // existing list.
                this.items = build(combined);
            }
        }

        /**
         * Shows the first image of an ad entity and reports taps on it to a CarListListener.
         */
        @SuppressWarnings("ConstantConditions")
        class CarAdHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<BaseFeedEntity> {
            @BindView(com.dorrorel.comp.db.R.id.sdv)
            SimpleDraweeView mSdv;

            CarAdHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindView(Context context, final BaseFeedEntity data) {
                // A null entity leaves the recycled view as it was. An entity without images skips
                // setImageURI but still gets a fresh click listener.
                if (data != null) {
                    if (data != null && data.getImageUrlList() != null && data.getImageUrlList().size() > 0) {
                        mSdv.setImageURI(data.getImageUrlList().get(0));
                    }
                    mSdv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The listener is looked up at click time, so one set after binding
                            // still receives the tap.
                            OnItemClickListener listener = getItemClickListener();
                            if (listener instanceof CarListListener) {
                                ((CarListListener) listener).onCarAdClicked(CarListAdapter.this, v, data);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }

        /**
         * Row for one InnerCar: name, prices, contrast and ask-price buttons, feature tags,
         * subsidy icon, and a divider whose inset depends on the following row.
         */
        @SuppressWarnings("ConstantConditions")
        class CarListHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarSeriesInfo.InnerCar> {
            @BindView(com.dorrorel.data.R.id.tv_name)
            TextView mTvName;
            @BindView(com.dorrorel.activity.R.id.tv_ref_price)
            TextView mTvRefPrice;
            @BindView(com.dorrorel.activity.R.id.tv_guide_price_title)
            TextView mTvGuidePriceTitle;
            @BindView(com.dorrorel.activity.R.id.tv_guide_price)
            TextView mTvGuidePrice;
            @BindView(com.dorrorel.activity.R.id.tv_add_contrast)
            TextView mIbAddContrast;
            @BindView(com.dorrorel.activity.R.id.fbl)
            FlexboxLayout mFbl;
            @BindView(com.dorrorel.activity.R.id.ask_price)
            TextView mBtnAskPrice;
            @BindView(com.dorrorel.comp.db.R.id.divider)
            View mDivider;
            @BindView(com.dorrorel.activity.R.id.iv_price_issaving)
            ImageView mIvSubsidy;
            @BindView(com.dorrorel.activity.R.id.ll_second_hand)
            LinearLayout mLlSecondHand;
            @BindView(com.dorrorel.activity.R.id.tv_second_hand)
            TextView mTvSecondHand;

            CarListHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Holders are recycled, so each bind first resets the parts the branches change. The
             * second-hand row is hidden, the reference price shown, the ask-price button given its
             * default background and color, and the guide-price title restored.
             */
            @Override
            public void onBindView(Context context, final CarSeriesInfo.InnerCar data) {
                mTvName.setText(data.getShortDisplayName());
                int saleType = data.getSaleType();
                mLlSecondHand.setVisibility(View.GONE);
                mTvRefPrice.setVisibility(View.VISIBLE);
                mBtnAskPrice.setBackground(ContextCompat.getDrawable(context, com.dorrorel.activity.R.drawable.btn_blue_no_border_selector_update));
                mBtnAskPrice.setTextColor(getColor(context, com.dorrorel.activity.R.color.color_text_blue_selector_update));
                mTvGuidePriceTitle.setText(getString(com.dorrorel.activity.R.string.text_guide_price));
                // A used car with a used price shows the second-hand price row instead of the
                // reference price and restyles the ask-price button.
                if (data.getIsUsedCar() && !TextUtils.isEmpty(data.getUsedCarPrice())){
                    mLlSecondHand.setVisibility(View.VISIBLE);
                    mTvRefPrice.setVisibility(View.GONE);
                    mTvSecondHand.setText(data.getUsedCarPrice());
                    mTvGuidePrice.setText(data.getPrice());
                    mBtnAskPrice.setBackground(ContextCompat.getDrawable(context, com.dorrorel.activity.R.drawable.bg_corner_radius_4dp_style_1));
                    mBtnAskPrice.setTextColor(getColor(context, com.dorrorel.activity.R.color.color_blue_normal));
                }else if (saleType == 8
                        || saleType == 6
                        || saleType == 4) {
                    // these sale types show no guide price title; "coming soon" prices are highlighted
                    mTvRefPrice.setText(data.getLocalPrice());
                    mTvGuidePrice.setText(data.getPrice());
                    mTvGuidePriceTitle.setText("");
                    // TextUtils.isEmpty also accepts null, so contains is never called on a null
                    // price.
                    if (!TextUtils.isEmpty(data.getPrice()) && data.getPrice().contains("即将上市")) {
                        mTvGuidePrice.setTextColor(getColor(getContext(), com.dorrorel.activity.R.color.color_red));
                    } else {
                        mTvGuidePrice.setTextColor(getColor(getContext(), com.dorrorel.activity.R.color.color_text_secondary_dark));
                    }
                } else {
                    mTvRefPrice.setText(data.getLocalPrice());
                    mTvGuidePrice.setText(data.getPrice());
                }
                // Applied after all three branches, so the reference price color follows the sale
                // type even when that view is hidden.
                mTvRefPrice.setTextColor(SaleTypeUtil.getColor(getContext(), data.getSaleType()));

                // Enabled only while the car is not yet in the contrast list.
                mIbAddContrast.setEnabled(!contains(data));
                // Reset to enabled with the ask-price text before the checks below may change it.
                // A used car with a used-car url gets the buy text. Otherwise, a sale type that
                // disallows asking disables the button and greys its text.
                mBtnAskPrice.setEnabled(true);
                mBtnAskPrice.setText(getString(com.dorrorel.activity.R.string.text_ask_price));
                if (data.getIsUsedCar() && !TextUtils.isEmpty(data.getUsedCarUrl())){
                    mBtnAskPrice.setText(getString(com.dorrorel.activity.R.string.text_buy_sec_car));
                }else if (!SaleTypeUtil.isAskPriceEnable(data.getSaleType())){
                    mBtnAskPrice.setEnabled(false);
                    mBtnAskPrice.setTextColor(getColor(context, com.dorrorel.activity.R.color.color_text_secondary));
                    mBtnAskPrice.setText(getString(com.dorrorel.activity.R.string.text_ask_price));
                }

                // Tags are rebuilt from scratch on each bind, and size counts them so the layout
                // hides when none apply. Only power types 2 and 3 add a label. Example: power type
                // 3 with a transmission, no drive and a tax reduction gives three tags and a
                // visible layout; power type 1 with nothing else gives zero and GONE.
                mFbl.removeAllViews();
                int size = 0;
                int powerType = data.getPowerType();
                switch (powerType) {
                    case 2:
                        mFbl.addView(createFlexItem(context, getString(com.dorrorel.activity.R.string.text_power_type_hybrid)));
                        size++;
                        break;
                    case 3:
                        mFbl.addView(createFlexItem(context, getString(com.dorrorel.activity.R.string.text_power_type_electric)));
                        size++;
                        break;
                }

                if (!TextExtensionKt.isEmpty(data.getTransmission())) {
                    mFbl.addView(createFlexItem(context, data.getTransmission()));
                    size++;
                }
                if (!TextExtensionKt.isEmpty(data.getDrive())) {
                    mFbl.addView(createFlexItem(context, data.getDrive()));
                    size++;
                }

                if (data.isTaxReduction()) {
                    mFbl.addView(createFlexItem(context, getString(com.dorrorel.activity.R.string.text_tax_reduction)));
                    size++;
                }
                mFbl.setVisibility(size != 0 ? View.VISIBLE : View.GONE);

                mIvSubsidy.setVisibility(data.isSaving() ? View.VISIBLE : View.GONE);

                // The divider goes full width when this is the last row, the second-to-last row
                // before a trailing RECOMMEND row, or the row before a section header. Otherwise
                // it is inset by padding_horizontal on both sides. Example: with 6 items where
                // item 5 is RECOMMEND, row 4 gets zero margins and is made invisible below.
                int pos = getAdapterPosition();
                // The cast requires the divider's parent in this row layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams dividerLayoutParams = (RelativeLayout.LayoutParams) mDivider.getLayoutParams();
                if (pos == getCount() - 1) {
                    dividerLayoutParams.leftMargin = 0;
                    dividerLayoutParams.rightMargin = 0;
                } else if (pos == getCount() - 2 && getViewType(getCount() - 1) == RECOMMEND) {
                    dividerLayoutParams.leftMargin = 0;
                    dividerLayoutParams.rightMargin = 0;
                } else if (pos < getCount() - 1 && CarListAdapter.this.getItemViewType(pos + 1) == -2147483647) {
                    // next item is a section header
                    dividerLayoutParams.leftMargin = 0;
                    dividerLayoutParams.rightMargin = 0;
                } else {
                    dividerLayoutParams.leftMargin = dividerLayoutParams.rightMargin = context
                            .getResources().getDimensionPixelSize(com.dorrorel.activity.R.dimen.padding_horizontal);
                }
                // Setting the params back requests a new layout, so the changed margins take
                // effect.
                mDivider.setLayoutParams(dividerLayoutParams);
                // Visibility is set in both branches so a recycled holder does not keep INVISIBLE
                // from an earlier position.
                if (pos == getCount() - 2 && getViewType(getCount() - 1) == RECOMMEND) {
                    mDivider.setVisibility(View.INVISIBLE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }

            }

            /**
             * The click event is logged even when no CarListListener is set. add is true when the
             * car is not yet in the contrast list. The button is then disabled and stays off until
             * setContrastList rebinds the rows.
             */
            @OnClick(com.dorrorel.activity.R.id.tv_add_contrast)
            void addContrast(View view) {
                AppUtil.clickEvent("7jiaduibi", "车系");
                OnItemClickListener listener = getItemClickListener();
                // The range check excludes NO_POSITION (-1), which getAdapterPosition returns
                // while a layout update is pending, and positions past the current end.
                if (listener instanceof CarListListener && getAdapterPosition() >= 0 && getAdapterPosition() < getCount()) {
                    CarSeriesInfo.InnerCar car = (CarSeriesInfo.InnerCar) getItem(getAdapterPosition());
                    ((CarListListener) listener).onAddContrastClicked(CarListAdapter.this, car, !contains(car), view);
                    mIbAddContrast.setEnabled(false);
                }
            }

            /**
             * Uses the same listener and position guards as addContrast, but logs nothing and
             * leaves the view unchanged.
             */
            @OnClick(com.dorrorel.activity.R.id.tv_calculator)
            void calculator(View view) {
                OnItemClickListener listener = getItemClickListener();
                if (listener instanceof CarListListener) {
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < getCount()) {
                        CarSeriesInfo.InnerCar car = (CarSeriesInfo.InnerCar) getItem(getAdapterPosition());
                        ((CarListListener) listener).onCalculatorClicked(CarListAdapter.this, car);

                    }
                }
            }

            /**
             * The same callback fires whether the button reads as ask price or as buy, so the
             * listener has to tell the cases apart from the car itself.
             */
            @OnClick(com.dorrorel.activity.R.id.ask_price)
            void askPrice(View view) {
                OnItemClickListener listener = getItemClickListener();
                if (listener instanceof CarListListener && getAdapterPosition() >= 0 && getAdapterPosition() < getCount()) {
                    CarSeriesInfo.InnerCar car = (CarSeriesInfo.InnerCar) getItem(getAdapterPosition());
                    ((CarListListener) listener).onAskPriceClicked(CarListAdapter.this, car, view);
                }
            }

            /**
             * Linear scan matching the car against the contrast list by id. A null list means not
             * contained.
             */
            private boolean contains(CarSeriesInfo.InnerCar car) {
                if (mContrastList != null) {
                    for (CarContrast contrast : mContrastList) {
                        if (contrast.getId() == car.getId()) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }

        /**
         * Shows one LoanItem: name, giving title and description, up to two labels, payment
         * figures and an extension plan line.
         */
        class CarLoanHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<LoanItem> {
            @BindView(com.dorrorel.data.R.id.tv_title)
            TextView mTvTitle;
            @BindView(com.dorrorel.activity.R.id.tv_year)
            TextView mTvYear;
            @BindView(com.dorrorel.activity.R.id.tv_year_intro)
            TextView mTvYearIntro;
            @BindView(com.dorrorel.activity.R.id.tv_feature1)
            TextView mTvFeature1;
            @BindView(com.dorrorel.activity.R.id.tv_feature2)
            TextView mTvFeature2;
            @BindView(com.dorrorel.activity.R.id.tv_first_pay)
            TextView mTvFirstPay;
            @BindView(com.dorrorel.activity.R.id.tv_month_rent)
            TextView mTvMonthRent;
            @BindView(com.dorrorel.activity.R.id.tv_month_count)
            TextView mTvMonthCount;
            @BindView(com.dorrorel.activity.R.id.tv_plan_title)
            TextView mTvPlanTitle;
            @BindView(com.dorrorel.activity.R.id.tv_plan)
            TextView mTvPlan;
            @BindView(com.dorrorel.activity.R.id.tv_apply)
            TextView mTvApply;

            public CarLoanHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindView(Context context, LoanItem data) {
                mTvTitle.setText(data.getLpName());
                mTvYear.setText(data.getGivingTitle());
                mTvYearIntro.setText(data.getGivingDesc());
                // The first label fills feature1. feature2 gets the second label only when there
                // are exactly two, so with three labels it is hidden.
                if (data.getLabel() != null && data.getLabel().size() > 0) {
                    mTvFeature1.setText(data.getLabel().get(0));
                    if (data.getLabel().size() == 2) {
                        mTvFeature2.setText(data.getLabel().get(1));
                    } else {
                        mTvFeature2.setVisibility(View.GONE);
                    }
                }

                mTvFirstPay.setText(data.getDownPaymentAmount());
                mTvMonthRent.setText(data.getFirstYearRent());
                mTvMonthCount.setText(data.getFirstYearDeadline());
                mTvPlanTitle.setText(data.getPlanTitle());
                // Example: a monthly payment of 1200 and a deadline of 24 give the fixed prefix
                // followed by "1200 x 24".
                mTvPlan.setText("尾款分期 " + data.getExtensionMonthlyPayment()
                        + " x " + data.getExtensionDeadline());
            }
        }

        /**
         * Builds one tag: wrap-size, a 5dp right margin that spaces consecutive tags, 5dp
         * horizontal padding, small text, and color and background resolved through ThemeUtil from
         * a theme attribute and a resource.
         */
        private TextView createFlexItem(Context context, CharSequence text) {
            TextView textView = new TextView(context);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int d5 = DimenExtensionKt.dp2px(5);
            layoutParams.rightMargin = d5;
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(d5, 0, d5, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(com.dorrorel.activity.R.dimen.text_size_smaller));
            textView.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            textView.setBackgroundResource(
                    ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));
            textView.setText(text);
            return textView;
        }
    }

    /**
     * Plain holder with no binding. onBindViewHolder leaves it untouched because it is neither a
     * RecyclerHolderBinder nor the recommendation holder.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Tracing starts before super.onCreate so the instrumentation covers the whole creation. The
     * end hook follows it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * The lifecycle overrides wrap each super call with the matching session hooks: begin before
     * it and end after it. Pause is reported before super runs.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment");
    }

    /**
     * Reports the visibility change to the instrumentation before the base class handles it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Callbacks used by the adapter's holders. The adapter's item-click listener is tested with
     * instanceof, so a plain OnItemClickListener receives none of these calls.
     */
    public interface CarListListener extends OnItemClickListener<Object> {

        void onCarSeriesClicked(SmartRecyclerAdapter adapter, View view, CarSeries data);

        void onRecommendCarSeriesClicked(android.view.View view, int position, CarSeries data);

        void onCalculatorClicked(SmartRecyclerAdapter adapter, CarSeriesInfo.InnerCar car);

        /**
         * add is true when the car was not in the contrast list at the moment of the tap.
         */
        void onAddContrastClicked(SmartRecyclerAdapter adapter, CarSeriesInfo.InnerCar car, boolean add, View view);

        void onAskPriceClicked(SmartRecyclerAdapter adapter, CarSeriesInfo.InnerCar car, View view);

        void onCarAdClicked(SmartRecyclerAdapter adapter, View view, BaseFeedEntity data);

        void onSecondHandCarClicked(android.view.View view, int position, SecondHandCar it);

        void onShortVideoClicked(android.view.View view, CarSeriesInfo.InnerCar inCar);
    }
}
