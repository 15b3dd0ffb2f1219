/*
 * Shows the motorcycle more-conditions list as rows of three kinds chosen by group_key. A brand
 * row's button forwards to the listener, a price row pairs preset chips with a two-cursor seek
 * bar, and every other group becomes a grid of option chips. The price state lives in adapter
 * fields shared by PriceHolder and the public resetPrice and refreshPrice, so a reset or restore
 * changes what the next bind shows. Chip taps and combined cursor moves end by updating the text,
 * the chip selection and, through bulidPriceData, the listener's onPriceClick.
 */
package com.dorrorel.activity.ui.motorcycle.condition.morecondition;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.FilterPriceAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.PopPriceItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionSelectListener;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter.CommonAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.Conditions;
import com.dorrorel.activity.view.ConditionDoubleSeekView;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MotoMoreConditionAdapter extends SmartRecyclerAdapter<Conditions, RecyclerView.ViewHolder> {
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_BRAND = 1;
    private static final int TYPE_PRICE = 2;
    private List<Conditions> mData;
    private MoreConditionSelectListener mListener;
    private FilterPriceAdapter mPriceAdapter;
    public static final int PRICE_MIN_NUMBER_DEFAULT = 0;
    /**
     * The default maximum of 30 is above PRICE_MAX_SHOW_NUMBER (25), so an untouched range counts
     * as open-ended and yields an empty mCurrentPrice.
     */
    public static final int PRICE_MAX_NUMBER_DEFAULT = 30;
    /**
     * Any maximum above this is shown and sent as "no upper limit"; below it, cursor positions are
     * replaced by the seek view's value strings.
     */
    private static final int PRICE_MAX_SHOW_NUMBER = 25;
    private static final int PRICE_MIN_SHOW_NUMBER = 0;
    private double mMinPrice = PRICE_MIN_NUMBER_DEFAULT;
    private double mMaxPrice = PRICE_MAX_NUMBER_DEFAULT;
    /**
     * Display text of the chosen range; an empty string means no price limit is selected, which
     * bulidPriceData turns into a null mPrice.
     */
    private String mCurrentPrice = "";
    /**
     * Request form of the range: "min" when the top is open-ended, otherwise "min_max".
     */
    private String mPrice;
    /**
     * A single instance reused for every price report, so listeners that keep it see later
     * changes.
     */
    private CarCondition priceCondition = new CarCondition();

    public MotoMoreConditionAdapter(MoreConditionSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any type other than brand or price falls through to the common grid row.
        switch (viewType) {
            case TYPE_BRAND:
                View brandView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_condition_brand, parent, false);
                return new BrandHolder(brandView);
            case TYPE_PRICE:
                View priceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moto_more_condition_price, parent, false);
                return new PriceHolder(priceView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_condition_right, parent, false);
        return new CommonHolder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Only holders that implement RecyclerHolderBinder are bound; each one pulls its own
        // Conditions item for the position.
        if (holder instanceof RecyclerHolderBinder) ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
    }

    @Override
    public Conditions getItem(int position) {
        // mData must be set through replaceAll before any row exists; getCount returns 0 while it
        // is null, so no position is requested then.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getViewType(int position) {
        // group_key must be non-null; "brand" and "price" get special rows and every other key a
        // chip grid.
        if (getItem(position).getGroup_key().equals("brand")) {
            return TYPE_BRAND;
        } else if (getItem(position).getGroup_key().equals("price")) {
            return TYPE_PRICE;
        } else {
            return TYPE_COMMON;
        }
    }

    /**
     * Stores the caller's list by reference and redraws every row.
     */
    public void replaceAll(List<Conditions> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<Conditions> getData() {
        return mData;
    }

    public class CommonHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Conditions> {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rv_common)
        RecyclerView rvCommon;

        public CommonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Conditions data) {
            title.setText(data.getName());
            rvCommon.setHasFixedSize(true);
            // A new four-column grid and CommonAdapter are built on each bind, so a recycled
            // holder never shows the previous group's chips.
            rvCommon.setLayoutManager(new GridLayoutManager(context, 4));
            CommonAdapter commonAdapter = new CommonAdapter(data.getGroup_list(), mListener, true);
            rvCommon.setAdapter(commonAdapter);
        }
    }

    public class BrandHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Conditions> {
        @BindView(R.id.title)
        TextView title;

        public BrandHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onBindView(Context context, Conditions data) {
            title.setText(data.getName());
        }

        @OnClick(R.id.bt_brand)
        void onBrandClick() {
            // The brand row has no state of its own; it only forwards the tap to the listener.
            mListener.onBrandClick();
        }
    }

    public class PriceHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Conditions>, ConditionDoubleSeekView.OnCursorChangeListener {

        private Context context;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price_type_list)
        RecyclerView mPriceTypeList;
        @BindView(R.id.cd_double_seek_view)
        ConditionDoubleSeekView mConditionDoubleSeekView;
        @BindView(R.id.tv_price_tv_value)
        TextView mTvPrice;

        public PriceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Conditions data) {
            // The context is kept for updatePrice, which formats one of its strings through it.
            this.context = context;
            mConditionDoubleSeekView.setOnCursorChangeListener(this);
            priceCondition.setAttribute("price");
            // priceList holds the chip items whose isSelected flags the selection helpers toggle;
            // it starts as an empty list, so resetPrice and refreshPrice do nothing to chips
            // before the first bind.
            priceList = data.getPopPriceItems();
            title.setText(data.getName());
            // The cursors are placed from the shared mMinPrice and mMaxPrice, so a reset or
            // restore made before this bind is what the bar shows.
            setSeekViewValue();
            mPriceTypeList.setLayoutManager(new GridLayoutManager(context, 4));
            mPriceAdapter = new FilterPriceAdapter(data.getPopPriceItems());
            mPriceTypeList.setAdapter(mPriceAdapter);
            mPriceAdapter.setOnItemClick(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(SmartRecyclerAdapter smartRecyclerAdapter, View view, int position, Object o) {
                    if (o instanceof PopPriceItem) {
                        // The tapped chip must be applied first, because it copies its min and max
                        // into the fields that the next three calls read.
                        setSelectFilterPrice((PopPriceItem) o);
                        setSeekViewValue();
                        updatePrice();
                        mPriceAdapter.notifyDataSetChanged();
                        bulidPriceData();
                    }
                }
            });
        }

        private void updatePrice() {
            // Example: min 5, max 30 gives the open-ended "from 5" template; min 0, max 30 gives
            // an empty mCurrentPrice and the default label; min 0, max 10 gives the "up to 10"
            // template; min 5, max 10 gives the middle template.
            if (mMaxPrice > PRICE_MAX_SHOW_NUMBER) {
                if (mMinPrice > PRICE_MIN_SHOW_NUMBER) {
                    mCurrentPrice = String.format(context.getString(R.string.text_moto_condition_price_right), formatDouble(mMinPrice));
                    mTvPrice.setText(mCurrentPrice);
                } else {
                    mCurrentPrice = "";
                    mTvPrice.setText(getString(R.string.text_condition_price_value));
                }
            } else {
                if (mMinPrice > PRICE_MIN_SHOW_NUMBER) {
                    mCurrentPrice = String.format(getString(R.string.text_moto_condition_price_middle), formatDouble(mMinPrice), formatDouble(mMaxPrice));
                    mTvPrice.setText(mCurrentPrice);
                } else {
                    mCurrentPrice = String.format(getString(R.string.text_moto_condition_price_left), formatDouble(mMaxPrice));
                    mTvPrice.setText(mCurrentPrice);
                }
            }

        }

        private void setSeekViewValue() {
            // The seek view works in half-unit steps, so a price of 6.5 becomes position 13 and
            // the default maximum 30 becomes 60.
            mConditionDoubleSeekView.setLeftSelection((int) (mMinPrice * 2));
            mConditionDoubleSeekView.setRightSelection((int) (mMaxPrice * 2));
        }

        @Override
        public void onLeftCursorChanged(int progress, String value) {
            // Position 13 gives 6.5; below 25 the seek view's own value string replaces it, while
            // at 25 or above the halved position is kept.
            mMinPrice = progress / 2.0;
            if (mMinPrice < PRICE_MAX_SHOW_NUMBER) {
                mMinPrice = Double.valueOf(value);
            }
            // A single-cursor move only refreshes the text; chips and the listener are updated by
            // onCursorChanged.
            updatePrice();
        }

        @Override
        public void onRightCursorChanged(int progress, String value) {
            mMaxPrice = progress / 2.0;
            if (mMaxPrice < PRICE_MAX_SHOW_NUMBER) {
                mMaxPrice = Double.valueOf(value);
            }
            updatePrice();
        }

        @Override
        public void onCursorChanged(int leftProgress, String leftValue, int rightProgress, String rightValue) {
            mMinPrice = leftProgress / 2.0;
            mMaxPrice = rightProgress / 2.0;
            if (mMinPrice < PRICE_MAX_SHOW_NUMBER) {
                mMinPrice = Double.valueOf(leftValue);
            }
            if (mMaxPrice < PRICE_MAX_SHOW_NUMBER) {
                mMaxPrice = Double.valueOf(rightValue);
            }
            updatePrice();
            // Chip selection is matched against the new range after the text is updated, and a
            // range no chip matches leaves every chip unselected.
            setPriceSelectStatus();
            if (mPriceAdapter != null) mPriceAdapter.notifyDataSetChanged();
            bulidPriceData();
        }

    }

    /**
     * Returns the range to 0–30 and marks the first chip, without reporting to the listener.
     */
    public void resetPrice() {
        mPrice = null;
        mMinPrice = PRICE_MIN_NUMBER_DEFAULT;
        mMaxPrice = PRICE_MAX_NUMBER_DEFAULT;
        if (priceList != null && priceList.size() > 0) {
            setSelectFilterPrice(0);
        }
    }

    /**
     * Restores the range from a CarCondition previously built by bulidPriceData and re-marks the
     * chip whose range matches.
     */
    public void refreshPrice(CarCondition carCondition) {
        mPrice = carCondition.getValue();
        mMinPrice = carCondition.getMinDPrice();
        mMaxPrice = carCondition.getMaxDPrice();
        if (priceList != null && priceList.size() > 0) {
            setPriceSelectStatus();
        }
    }

    private List<PopPriceItem> priceList = new ArrayList<>();

    /**
     * A probe item carrying only the current range is searched with indexOf, so the match depends
     * on PopPriceItem's equals; when nothing matches, indexOf gives -1 and every chip is cleared.
     */
    private void setPriceSelectStatus() {
        PopPriceItem item = new PopPriceItem();
        item.minDPrice = mMinPrice;
        item.maxDPrice = mMaxPrice;
        setSelectFilterPrice(priceList.indexOf(item));
    }

    private void bulidPriceData() {
        boolean selected = true;
        // An empty text means the range is open on both ends, so the request is dropped, the first
        // chip is marked and the listener is told nothing is selected.
        if (TextUtils.isEmpty(mCurrentPrice)) {
            mPrice = null;
            setSelectFilterPrice(0);
            selected = false;
        } else {
            priceCondition.setValue(mCurrentPrice);
            priceCondition.setMinDPrice(mMinPrice);
            priceCondition.setMaxDPrice(mMaxPrice);
            if (mMaxPrice > PRICE_MAX_SHOW_NUMBER) {
                // The values are joined as doubles, so min 5 and max 10 give "5.0_10.0", and min 5
                // with max 30 gives "5.0".
                mPrice = "" + mMinPrice;
            } else {
                mPrice = mMinPrice + "_" + mMaxPrice;
            }
            priceCondition.setPrice(mPrice);
        }
        if (mListener != null) mListener.onPriceClick(mPrice, selected, priceCondition);
    }

    private String getString(int resId) {
        // Strings come from the application's resources rather than from a holder's context, so
        // this works in adapter-level code too.
        return XcarKt.sGetApplication().getResources().getString(resId);
    }

    public void setSelectFilterPrice(int selectPosition) {
        // Exactly the chip at selectPosition is marked; -1 or any out-of-range index clears them
        // all.
        for (int i = 0; i < priceList.size(); i++) {
            priceList.get(i).isSelected = i == selectPosition;
        }
    }

    private void setSelectFilterPrice(PopPriceItem selectItem) {
        for (int i = 0; i < priceList.size(); i++) {
            // Chips are matched by their text, and the matched chip's min and max become the
            // current range.
            if (priceList.get(i).text.equals(selectItem.text)) {
                priceList.get(i).isSelected = true;
                mMinPrice = selectItem.minDPrice;
                mMaxPrice = selectItem.maxDPrice;
            } else {
                priceList.get(i).isSelected = false;
            }
        }
    }


    /**
     * Rounds away from zero to one decimal and then drops a zero fraction: 6.04 gives "6.1", 6.0
     * gives "6", and 6.5 stays "6.5".
     */
    public static String formatDouble(double d) {
        BigDecimal bd = BigDecimal.valueOf(d);
        bd = bd.setScale(1, RoundingMode.UP);
        d = bd.doubleValue();
        bd = bd.setScale(0, RoundingMode.UP);
        double doubleValue = bd.doubleValue();
        // Equality with the whole-number rounding means the one-decimal value has no fraction, so
        // it is printed without ".0".
        if (doubleValue - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }
}
