/*
 * Renders the right-hand list of a more-conditions filter, choosing a row layout per group: brand
 * groups get a button, the price group gets preset chips plus a two-cursor seek bar, and other
 * groups get an option grid. The price range lives on the adapter rather than the row, so it
 * survives recycling and can be set from outside through resetPrice and refreshPrice. A cursor
 * move or chip tap updates mMinPrice and mMaxPrice, rebuilds the label in mCurrentPrice, syncs
 * chip highlights, and then bulidPriceData reports to the listener.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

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
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.Conditions;
import com.dorrorel.activity.view.ConditionDoubleSeekView;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreConditionRightAdapter extends SmartRecyclerAdapter<Conditions, RecyclerView.ViewHolder> {

    private static final int TYPE_COMMON = 0;
    private static final int TYPE_BRAND = 1;
    private static final int TYPE_PRICE = 2;
    /**
     * Cursor indexes bounding the labelled range: a minimum at 0 means no lower bound, and a
     * maximum above 70 means no upper bound.
     */
    private static final int PRICE_MIN_SHOW_NUMBER = 0;
    private static final int PRICE_MAX_SHOW_NUMBER = 70;
    /**
     * Values restored by resetPrice; the default maximum 80 lies above PRICE_MAX_SHOW_NUMBER, so
     * the reset range reads as unbounded.
     */
    public static final int PRICE_MIN_NUMBER_DEFAULT = 0;
    public static final int PRICE_MAX_NUMBER_DEFAULT = 80;

    private List<Conditions> mData;
    private MoreConditionSelectListener mListener;

    private String mPrice;
    private int mMinPrice = 0;
    private int mMaxPrice = 80;
    /**
     * Label text from the last updatePrice; bulidPriceData treats an empty value as no price
     * selected.
     */
    private String mCurrentPrice = "";

    /**
     * One condition object is reused for every report, so the listener receives the same instance
     * each time.
     */
    private CarCondition priceCondition = new CarCondition();
    private List<PopPriceItem> priceList = new ArrayList<>();
    private FilterPriceAdapter mPriceAdapter;

    public MoreConditionRightAdapter(MoreConditionSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BRAND:
                View brand = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_condition_brand, parent, false);
                return new BrandHolder(brand);
            case TYPE_PRICE:
                View priceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_condition_price, parent, false);
                return new PriceHolder(priceView);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_condition_right, parent, false);
                return new CommonHolder(view);
        }
    }

    /**
     * Rows bind themselves: each holder implements RecyclerHolderBinder and receives the item at
     * its position.
     */
    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }

    }

    @Override
    public Conditions getItem(int position) {
        return mData.get(position);
    }

    /**
     * Reports zero until replaceAll supplies a list; getItem itself has no null check.
     */
    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Maps the group key to a layout: "brand" and "price" get their own rows, and any other key
     * uses the common grid row.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position).getGroup_key().equals("brand")) {
            return TYPE_BRAND;
        } else if (getItem(position).getGroup_key().equals("price")) {
            return TYPE_PRICE;
        } else {
            return TYPE_COMMON;
        }
    }

    public void replaceAll(List<Conditions> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the price to the full default range and highlights the first chip. It does not
     * notify the adapter, so a bound seek view keeps its cursors until the row is rebound.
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
     * Restores an earlier price condition, then highlights the chip whose range matches, if chips
     * are already loaded.
     */
    public void refreshPrice(CarCondition condition) {
        this.mPrice = condition.getValue();
        this.mMinPrice = condition.getMinPrice();
        this.mMaxPrice = condition.getMaxPrice();

        if (priceList == null || priceList.size() <= 0) return;
        setPriceSelectStatus();
    }

    /**
     * Looks up the chip equal to a probe holding the current range, relying on PopPriceItem's
     * equals; with no match, indexOf gives -1 and every chip is unselected.
     */
    private void setPriceSelectStatus() {
        PopPriceItem item = new PopPriceItem();
        item.minPrice = mMinPrice;
        item.maxPrice = mMaxPrice;
        setSelectFilterPrice(priceList.indexOf(item));
    }

    /**
     * Builds the price choice from mCurrentPrice, so updatePrice must run first. For example, min
     * 10 and max 30 give "10_30", while min 10 and max 80 exceed 70 and give just "10". An empty
     * label means no price: mPrice becomes null and selected is false.
     */
    private void bulidPriceData() {
        boolean selected;
        if (TextUtils.isEmpty(mCurrentPrice)) {
            mPrice = null;
            selected = false;
            setSelectFilterPrice(0);
        } else {
            priceCondition.setValue(mCurrentPrice);
            priceCondition.setMinPrice(mMinPrice);
            priceCondition.setMaxPrice(mMaxPrice);
            // beyond the shown range the price has no upper bound
            if (mMaxPrice > PRICE_MAX_SHOW_NUMBER) {
                mPrice = mMinPrice + "";
            } else {
                mPrice = mMinPrice + "_" + mMaxPrice;
            }
            priceCondition.setPrice(mPrice);
            selected = true;
        }
        if (mListener != null) {
            mListener.onPriceClick(mPrice, selected, priceCondition);
        }
    }

    private String getString(int id) {
        return XcarKt.sGetApplication().getResources().getString(id);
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
        public void onBindView(Context context, Conditions item) {
            title.setText(item.getName());
            // A fresh grid layout and CommonAdapter are created on every bind; config groups use
            // two columns and all others use three.
            rvCommon.setHasFixedSize(true);
            int spanCount = 3;
            if (item.getGroup_key().equals("config"))
                spanCount = 2;
            rvCommon.setLayoutManager(new GridLayoutManager(context, spanCount));
            CommonAdapter commonAdapter = new CommonAdapter(item.getGroup_list(), mListener, false);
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
        public void onBindView(Context context, Conditions item) {
            title.setText(item.getName());
        }

        /**
         * Forwards brand-button taps straight to the listener; the row keeps no brand state.
         */
        @OnClick(R.id.bt_brand)
        void onBrandClick() {
            mListener.onBrandClick();
        }
    }

    /**
     * Row for the price group, which reads and writes the adapter's shared price fields.
     */
    public class PriceHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Conditions>, ConditionDoubleSeekView.OnCursorChangeListener {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price_type_list)
        RecyclerView mPriceTypeList;
        @BindView(R.id.cd_double_seek_view)
        ConditionDoubleSeekView mConditionDoubleSeekView;
        @BindView(R.id.tv_price_tv_value)
        TextView mTvPrice;

        private Context context;

        public PriceHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Conditions conditions) {
            this.context = context;
            mConditionDoubleSeekView.setOnCursorChangeListener(this);

            // Makes this group's chips the adapter-wide priceList, so resetPrice, refreshPrice and
            // chip selection all act on these items.
            priceCondition.setAttribute("price");
            priceList = conditions.getPopPriceItems();
            title.setText(conditions.getName());
            // Moves the cursors to the stored range first, so a rebound row shows the current
            // choice.
            setSeekViewValue();
            mPriceTypeList.setLayoutManager(new GridLayoutManager(context, 3));
            mPriceAdapter = new FilterPriceAdapter(conditions.getPopPriceItems());
            mPriceTypeList.setAdapter(mPriceAdapter);

            // Order matters on a tap: the chip sets the range, the cursors follow, updatePrice
            // rebuilds mCurrentPrice, the highlights redraw, and only then is the choice reported.
            mPriceAdapter.setOnItemClick(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(SmartRecyclerAdapter adapter, View view, int layoutPosition, Object item) {
                    if (item instanceof PopPriceItem) {
                        setSelectFilterPrice((PopPriceItem) item);
                        setSeekViewValue();
                        updatePrice();
                        mPriceAdapter.notifyDataSetChanged();
                        bulidPriceData();
                    }
                }
            });
        }

        /**
         * Picks one of four label forms. When max is above 70, a min above 0 uses the right-open
         * format with min, and a min of 0 shows the default text and empties mCurrentPrice.
         * Otherwise a min above 0 uses the middle format with min and max, and a min of 0 uses the
         * left format with max. For example, 0 to 80 is empty and 20 to 50 is middle.
         */
        private void updatePrice() {
            if (mMaxPrice > PRICE_MAX_SHOW_NUMBER) {
                if (mMinPrice > PRICE_MIN_SHOW_NUMBER) {
                    mCurrentPrice = String.format(context.getString(R.string.text_condition_price_right), mMinPrice);
                    mTvPrice.setText(mCurrentPrice);
                } else {
                    mCurrentPrice = "";
                    mTvPrice.setText(getString(R.string.text_condition_price_value));
                }
            } else {
                if (mMinPrice > PRICE_MIN_SHOW_NUMBER) {
                    mCurrentPrice = String.format(getString(R.string.text_condition_price_middle), mMinPrice, mMaxPrice);
                    mTvPrice.setText(mCurrentPrice);
                } else {
                    mCurrentPrice = String.format(getString(R.string.text_condition_price_left), mMaxPrice);
                    mTvPrice.setText(mCurrentPrice);
                }
            }
        }

        private void setSeekViewValue() {
            mConditionDoubleSeekView.setLeftSelection(mMinPrice);
            mConditionDoubleSeekView.setRightSelection(mMaxPrice);
        }

        /**
         * Dragging one cursor only updates the range and label; nothing is reported until
         * onCursorChanged.
         */
        @Override
        public void onLeftCursorChanged(int index, String value) {
            mMinPrice = index;
            updatePrice();
        }

        @Override
        public void onRightCursorChanged(int index, String value) {
            mMaxPrice = index;
            updatePrice();
        }

        /**
         * Commits both cursors. The label is rebuilt first because bulidPriceData reads
         * mCurrentPrice, and the chip matching the exact range is highlighted, or none if no chip
         * matches.
         */
        @Override
        public void onCursorChanged(int left, String leftValue, int right, String rightValue) {
            mMinPrice = left;
            mMaxPrice = right;

            updatePrice();
            setPriceSelectStatus();
            if (mPriceAdapter != null) mPriceAdapter.notifyDataSetChanged();
            bulidPriceData();
        }
    }

    /**
     * Selects exactly the chip at this index; an index outside the list, such as -1, leaves none
     * selected.
     */
    public void setSelectFilterPrice(int item) {
        for (int i = 0; i < priceList.size(); i++) {
            priceList.get(i).isSelected = i == item;
        }
    }

    /**
     * Matches by chip text and copies the tapped item's range when a chip matches; chips sharing
     * that text would all be selected.
     */
    private void setSelectFilterPrice(PopPriceItem item) {
        for (int i = 0; i < priceList.size(); i++) {
            if (priceList.get(i).text.equals(item.text)) {
                priceList.get(i).isSelected = true;
                mMinPrice = item.minPrice;
                mMaxPrice = item.maxPrice;
            } else {
                priceList.get(i).isSelected = false;
            }
        }
    }
}
