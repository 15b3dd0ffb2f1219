/*
 * Feeds a sectioned, pinned-header list for one car series. Position 0 is a header showing the
 * series picture, colour swatches, sale-status tabs and favourite state; every later position is a
 * CarModel row grouped under its engine. The constructor splits the model's in-sale, upcoming and
 * stop-sale series into three lists of (title, cars) pairs, each starting with a one-item header
 * pair. mSort chooses which list getCount, getItem and the section methods walk, and sort()
 * switches it and rebinds. Header and row holders turn taps into calls on the registered
 * OnClickListener, while the header tabs call back into sort().
 */
package com.dorrorel.activity.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.model.CarSeriesColorModel;
import com.dorrorel.activity.model.CarSeriesInfoModel;
import com.dorrorel.activity.model.CarSeriesSubModel;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class CarSeriesAllAdapter extends AmazingAdapter {

    /**
     * Values of mSort; each selects one of the three pair lists and one price layout in bindView.
     */
    public static final int SORT_TYPE_IN_SALE    = 1;
    public static final int SORT_TYPE_UPCOMING   = 2;
    public static final int SORT_TYPE_STOP_SALE  = 3;

    /**
     * Returned by getItemViewType; only position 0 is the header.
     */
    public static final int VIEW_TYPE_HEADER     = 0;
    public static final int VIEW_TYPE_NORMAL     = 1;

    /**
     * Column count assumed when spacing colour swatches and when deciding which swatch starts a
     * row; the grid's own column count is read separately in fillGridLayout.
     */
    private static final int MAX_COLUMN = 8;

    /**
     * Series model read by the header; bindHeader and HeaderHolder use it without a null check, so
     * a header may only be shown when it is non-null.
     */
    private CarSeriesInfoModel data;
    /**
     * One list per tab, built once in the constructor; each holds a header pair first, then one
     * pair per sub-series keyed by engine.
     */
    private ArrayList<CustomPair<String, ArrayList<CarModel>>> mInSalePairs = new ArrayList<>();
    private ArrayList<CustomPair<String, ArrayList<CarModel>>> mUpComingPairs = new ArrayList<>();
    private ArrayList<CustomPair<String, ArrayList<CarModel>>> mStopSalePairs = new ArrayList<>();
    private OnClickListener mListener;
    private ArrayList<CarModel> mCompareData;//对比数据

    /**
     * Index of the currently chosen colour swatch, shared by every header view; starts at 0.
     */
    private int mSelectedPosition;
    /**
     * Picture URL of the chosen swatch; while non-empty it replaces the series picture in
     * bindHeader.
     */
    private String mSelectedImgUrl;

    /**
     * Active tab; defaults to in-sale, but HeaderHolder switches it when the series has no in-sale
     * cars.
     */
    private int mSort = SORT_TYPE_IN_SALE;

    /**
     * With a null model the three lists stay empty, so getCount returns 0 and no header is ever
     * bound.
     */
    public CarSeriesAllAdapter(CarSeriesInfoModel data) {
        super();
        this.data = data;
        if (data != null) {
            buildCustomPairs(data.getInSaleSeries(), mInSalePairs);
            buildCustomPairs(data.getUpComingSeries(), mUpComingPairs);
            buildCustomPairs(data.getStopSaleSeries(), mStopSalePairs);
        }
    }

    /**
     * Changes which list every position lookup uses and asks the list to rebind; the header's tab
     * highlight is updated separately by HeaderHolder.invalidateTab.
     */
    public void sort(int sort) {
        this.mSort = sort;
        notifyDataSetChanged();
    }

    public boolean isStopSale() {
        return mSort == SORT_TYPE_STOP_SALE;
    }

    /**
     * Rebuilds pairs in place: it is cleared, the header pair is added, then each sub-model's
     * engine is paired with its car list in input order. For two sub-models with 3 and 2 cars the
     * sizes become [1, 3, 2], giving 6 positions with the header at 0. A null input leaves only
     * the header pair.
     */
    private ArrayList<CustomPair<String, ArrayList<CarModel>>> buildCustomPairs(ArrayList<CarSeriesSubModel> data, ArrayList<CustomPair<String, ArrayList<CarModel>>> pairs) {
        pairs.clear();
        addHeader(pairs);
        if (data != null) {
            for (CarSeriesSubModel model : data) {
                String letter = model.getEngine();
                ArrayList<CarModel> cars = model.getCarModels();
                CustomPair<String, ArrayList<CarModel>> pair = new CustomPair<>(letter, cars);
                pairs.add(pair);
            }
        }
        return pairs;
    }

    /**
     * The header pair holds exactly one empty CarModel so the header takes one position and
     * getItem(0) is non-null; "*" becomes that section's title.
     */
    private void addHeader(ArrayList<CustomPair<String, ArrayList<CarModel>>> pairs) {
        String letter = "*";
        ArrayList<CarModel> cars = new ArrayList<>();
        cars.add(new CarModel());
        CustomPair<String, ArrayList<CarModel>> pair = new CustomPair<>(letter, cars);
        pairs.add(pair);
    }

    public void setCompareData(ArrayList<CarModel> data) {
        this.mCompareData = data;
        notifyDataSetChanged();
    }
    /**
     * Only updates the flag and does not notify, so the header's favourite icon follows the new
     * state only when the header is next bound.
     */
    public void changeCollection(boolean isCollected){
        if(data!=null)
            data.setFavorite(isCollected);
    }

    /**
     * Position 0 is always the header because every non-empty pair list starts with the one-item
     * header pair.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_NORMAL;
    }

    /**
     * Two types let the list recycle header and row views separately, so the tag casts in
     * bindHeader and bindView get the matching holder.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected void onNextPageRequested(int page) {
    }

    /**
     * Shows the in-row section title only where the base adapter asks for one and never on the
     * header row, whose section title is "*".
     */
    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        View pinner = view.findViewById(R.id.layout_pinner);
        if (pinner != null) {
            if (displaySectionHeader && getItemViewType(position) != VIEW_TYPE_HEADER) {
                pinner.setVisibility(View.VISIBLE);
                final TextView text = (TextView) pinner.findViewById(R.id.text_pinner);
                text.setText(getSections()[getSectionForPosition(position)]);
            } else {
                pinner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            return bindHeader(position, convertView, parent);
        } else {
            return bindView(position, convertView, parent);
        }
    }

    /**
     * Inflates the header once per recycled view. Swatches are built only at that time, so later
     * binds reuse them and only refresh the texts, picture, ask button and favourite icon.
     */
    public View bindHeader(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        HeaderHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_header_car_series_all, parent, false);
            holder = new HeaderHolder(convertView);
            ArrayList<CarSeriesColorModel> arrayColor = data.getImageColor();
            fillGridLayout(holder, arrayColor, parent);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        holder.mTextSeriesName.setText(data.getParentSeriesName());
        holder.mTextSaleAgencyPrice.setText(data.getPrice());
        // The picture count label is hidden when the model reports zero or fewer pictures.
        if (data.getImageNumber() > 0) {
            holder.mTextPictureNumber.setVisibility(View.VISIBLE);
            holder.mTextPictureNumber.setText(context.getString(R.string.text_picture_number_car_series_mask, data.getImageNumber()));
        } else {
            holder.mTextPictureNumber.setVisibility(View.GONE);
        }
        // Themed placeholder, also shown when a load fails.
        int resId = UiUtils.getThemedResourceId(parent.getContext(), R.attr.ic_place_holder_car, R.drawable.ic_place_holder_car_white);
        String imageUrl = data.getImageUrl();
        // A chosen swatch picture wins over the series picture; when it equals the series URL
        // nothing is loaded here, so the view keeps the image it already has.
        if (!TextUtils.isEmpty(mSelectedImgUrl)) {
            if (!mSelectedImgUrl.equals(imageUrl))
                Picasso.with(parent.getContext())
                        .load(mSelectedImgUrl)
                        .placeholder(resId)
                        .error(resId)
                        .fit()
                        .into(holder.mImageSeries);
        } else {
            if (TextUtils.isEmpty(imageUrl)) {
                // Cancelling first stops an earlier load for this recycled view from replacing the
                // placeholder.
                Picasso.with(parent.getContext()).cancelRequest(holder.mImageSeries);
                holder.mImageSeries.setImageResource(resId);
            } else
                Picasso.with(parent.getContext())
                        .load(imageUrl)
                        .placeholder(resId)
                        .error(resId)
                        .fit()
                        .into(holder.mImageSeries);
        }


        // The header button state depends on the tab counts, not on the chosen tab.
        boolean askPriceEnable = isAskPriceEnable();
        holder.mBtnAskLowestPrice.setEnabled(askPriceEnable);

        if (data.isFavorite()) {
            holder.mFavoriteImageView.setImageDrawable(UiUtils.getThemedDrawable(parent.getContext(), R.attr.ic_collection_collected_yellow));
        } else {
            holder.mFavoriteImageView.setImageDrawable(UiUtils.getThemedDrawable(parent.getContext(), R.attr.ic_collection_no_collected));
        }
        // The favourite progress indicator is always hidden on bind.
        holder.mFavoritePb.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * On the in-sale tab every row can ask for a price; on the other tabs, only rows whose guide
     * price text contains 预售 (pre-sale). For example, on the upcoming tab a price reading "预售10万"
     * enables the button while "10万" does not.
     */
    private boolean isAskPriceEnableIteView(String priceStr) {
        boolean enable = true;
        if (mSort == SORT_TYPE_IN_SALE) {
            enable = true;
        } else {
            enable = priceStr.contains("预售");
        }
        return enable;
    }

    /**
     * In-sale cars enable the header button; otherwise any upcoming or stop-sale cars disable it.
     * With all three counts zero it stays enabled, and HeaderHolder has then turned it into the
     * notify button. Example: counts 0, 4, 2 give false.
     */
    private boolean isAskPriceEnable() {
        int inSaleCount = data.getInSaleCount();
        int upComingCount = data.getUpComingCount();
        int stopSaleCount = data.getStopSaleCount();
        boolean enable = true;
        if (inSaleCount != 0) {
            enable = true;
        } else if (upComingCount != 0) {
            enable = false;
        } else if (stopSaleCount != 0) {
            enable = false;
        }
        return enable;
    }

    @SuppressLint("SetTextI18n")
    public View bindView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_series_all, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem maps the flat position through the active pair list; bindHeader handles position
        // 0, so positions reaching this method map into a sub-series pair.
        CarModel item = getItem(position);
        holder.mTextName.setText(item.getSubSeriesName() + " " + item.getCarName());

        String driverAndEngineAndTransmission = item.getDriver() + " " + item.getEngine() + " " + item.getTransmission();
        holder.mTextParams.setText(driverAndEngineAndTransmission);
        // In-sale rows show the lowest price with the guide price struck through; the other two
        // tabs show only the guide price, in another themed colour, and hide both price views.
        if (mSort == SORT_TYPE_IN_SALE) {
            holder.mTextLowestPricePre.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_f3691f, R.color.color_f3691f));
            holder.mTextLowestPricePre.setText(R.string.text_lowest_price_pre);
            holder.mTextLowestPrice.setText(item.getLowestPrice());
            SpannableString saleAgencyPrice = UiUtils.addStrikeThroughToText(context.getString(R.string.text_sale_agency_price_with_bracket, item.getGuidePrice()));
            holder.mTextSaleAgencyPrice.setText(saleAgencyPrice);
            holder.mTextLowestPrice.setVisibility(View.VISIBLE);
            holder.mTextSaleAgencyPrice.setVisibility(View.VISIBLE);
        } else if (mSort == SORT_TYPE_STOP_SALE) {
            holder.mTextLowestPricePre.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            holder.mTextLowestPricePre.setText(context.getString(R.string.text_sale_agency_price_without_bracket, item.getGuidePrice()));
            holder.mTextLowestPrice.setVisibility(View.GONE);
            holder.mTextSaleAgencyPrice.setVisibility(View.GONE);
        } else {
            holder.mTextLowestPricePre.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            holder.mTextLowestPricePre.setText(context.getString(R.string.text_sale_agency_price_without_bracket, item.getGuidePrice()));
            holder.mTextLowestPrice.setVisibility(View.GONE);
            holder.mTextSaleAgencyPrice.setVisibility(View.GONE);
        }

        boolean askPriceEnable = isAskPriceEnableIteView(item.getGuidePrice());
        holder.mBtnAskPrice.setEnabled(askPriceEnable);

        // Each button carries its CarModel so ViewHolder.click can pass it on without knowing the
        // position.
        holder.mBtnCalculator.setTag(item);
        holder.mBtnAddCompare.setTag(item);
        holder.mBtnAskPrice.setTag(item);

        // Reset first, because a recycled row may still show the disabled compared state of
        // another car.
        holder.mBtnAddCompare.setEnabled(true);
        holder.mBtnAddCompare.setText(context.getResources().getText(R.string.text_add_to_compare));
        // A car counts as compared when any entry has the same car id; the first match disables
        // the button and stops the search.
        if (mCompareData != null) {
            for (CarModel model : mCompareData) {
                if (model.getCarId() == item.getCarId()) {
                    holder.mBtnAddCompare.setEnabled(false);
                    holder.mBtnAddCompare.setText(context.getResources().getText(R.string.text_add_to_compared));
                    break;
                }
            }
        }
        // The last row hides its divider.
        if (position == getCount() - 1) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * The pinned title is made fully transparent while the header row is at the top, so "*" is
     * never shown over it; the supplied alpha is not used.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView lSectionHeader = (TextView) header.findViewById(R.id.text_pinner);
        lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            ViewHelper.setAlpha(header, 0.0f);
        } else {
            ViewHelper.setAlpha(header, 1.0f);
        }
    }

    /**
     * Returns the first flat position of a section by adding up the sizes of the pairs before it.
     * The section is first clamped to [0, size - 1]; a non-empty list always reaches the clamped
     * index, so the loop returns there. With sizes [1, 3, 2], section 2 gives 1 + 3 = 4, and
     * section 9 is clamped to 2.
     */
    @Override
    public int getPositionForSection(int section) {
        ArrayList<CustomPair<String, ArrayList<CarModel>>> pairs;
        if (mSort == SORT_TYPE_IN_SALE) {
            pairs = mInSalePairs;
        } else if (mSort == SORT_TYPE_UPCOMING) {
            pairs = mUpComingPairs;
        } else {
            pairs = mStopSalePairs;
        }
        if (section < 0)
            section = 0;
        if (section >= pairs.size() - 1) {
            section = pairs.size() - 1;
        }
        int position = 0;
        for (int i = 0; i < pairs.size(); i++) {
            if (section == i) {  // For this section of letters
                return position;
            }
            // Increment count by the number of items for this section
            position += pairs.get(i).second.size();
        }
        return 0;
    }

    /**
     * Walks the half-open ranges of the pairs; with sizes [1, 3, 2], positions 1 to 3 give section
     * 1 and positions 4 and 5 give section 2. Positions outside every range fall back to section
     * 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        ArrayList<CustomPair<String, ArrayList<CarModel>>> pairs;
        if (mSort == SORT_TYPE_IN_SALE) {
            pairs = mInSalePairs;
        } else if (mSort == SORT_TYPE_UPCOMING) {
            pairs = mUpComingPairs;
        } else {
            pairs = mStopSalePairs;
        }
        int totalPosition = 0;
        for (int i = 0; i < pairs.size(); i++) {
            if (position >= totalPosition && position < totalPosition + pairs.get(i).second.size()) {
                return i;
            }
            totalPosition += pairs.get(i).second.size();
        }
        return 0;
    }

    /**
     * Section titles in pair order; index 0 is "*" whenever the list is non-empty.
     */
    @Override
    public String[] getSections() {
        ArrayList<CustomPair<String, ArrayList<CarModel>>> pairs;
        if (mSort == SORT_TYPE_IN_SALE) {
            pairs = mInSalePairs;
        } else if (mSort == SORT_TYPE_UPCOMING) {
            pairs = mUpComingPairs;
        } else {
            pairs = mStopSalePairs;
        }
        String[] res = new String[pairs.size()];
        for (int i = 0; i < pairs.size(); i++) {
            res[i] = pairs.get(i).first;
        }
        return res;
    }

    /**
     * Total cars in the active list, header placeholder included, so a loaded series has at least
     * one position.
     */
    @Override
    public int getCount() {
        int count = 0;
        ArrayList<CustomPair<String, ArrayList<CarModel>>> pairs;
        if (mSort == SORT_TYPE_IN_SALE) {
            pairs = mInSalePairs;
        } else if (mSort == SORT_TYPE_UPCOMING) {
            pairs = mUpComingPairs;
        } else {
            pairs = mStopSalePairs;
        }
        for (CustomPair<String, ArrayList<CarModel>> pair : pairs) {
            count += pair.second.size();
        }
        return count;
    }

    /**
     * Returns the car at the flat position, the empty placeholder at 0, or null when the position
     * lies past the end.
     */
    @Override
    public CarModel getItem(int position) {
        int index = 0;
        ArrayList<CustomPair<String, ArrayList<CarModel>>> pairs;
        if (mSort == SORT_TYPE_IN_SALE) {
            pairs = mInSalePairs;
        } else if (mSort == SORT_TYPE_UPCOMING) {
            pairs = mUpComingPairs;
        } else {
            pairs = mStopSalePairs;
        }
        for (CustomPair<String, ArrayList<CarModel>> pair : pairs) {
            if (position >= index && position < index + pair.second.size()) {
                return pair.second.get(position - index);
            }
            index = index + pair.second.size();
        }
        return null;
    }

    /**
     * Dereferences getItem directly, so position must be below getCount.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getCarId();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Row holder; its fields are assigned by CarSeriesAllAdapter$ViewHolder$$ViewInjector.inject.
     */
    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.text_params)
        TextView mTextParams;
        @InjectView(R.id.text_lowest_price)
        TextView mTextLowestPrice;
        @InjectView(R.id.text_lowest_price_pre)
        TextView mTextLowestPricePre;
        @InjectView(R.id.text_sale_agency_price)
        TextView mTextSaleAgencyPrice;
        @InjectView(R.id.btn_calculator)
        Button mBtnCalculator;
        @InjectView(R.id.btn_add_compare)
        AutofitTextView mBtnAddCompare;
        @InjectView(R.id.btn_ask_price)
        Button mBtnAskPrice;
        @InjectView(R.id.view_divider)
        View mLine;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Clicks are ignored until a listener is registered; the CarModel comes from the tag set
         * in bindView.
         */
        @OnClick({R.id.btn_calculator, R.id.btn_ask_price, R.id.btn_add_compare})
        public void click(View view) {
            if (mListener != null) {
                if (view == mBtnCalculator) {
                    mListener.openCalculator((CarModel) view.getTag());
                } else if (view == mBtnAddCompare) {
                    mListener.addCompare(view, (CarModel) view.getTag());
                } else if (view == mBtnAskPrice) {
                    mListener.askPrice((CarModel) view.getTag());
                }
            }
        }
    }

    /**
     * Header holder; besides holding views, its constructor picks the starting tab from the series
     * counts and may change mSort.
     */
    class HeaderHolder extends BaseViewHolder {
        @InjectView(R.id.text_series_name)
        TextView mTextSeriesName;
        @InjectView(R.id.image_series)
        ImageView mImageSeries;
        @InjectView(R.id.text_picture_number)
        TextView mTextPictureNumber;
        @InjectView(R.id.text_sale_agency_price)
        TextView mTextSaleAgencyPrice;
        @InjectView(R.id.btn_ask_lowest_price)
        Button mBtnAskLowestPrice;
        @InjectView(R.id.text_in_sale)
        TextView mTextInSale;
        @InjectView(R.id.text_upcoming)
        TextView mTextUpcoming;
        @InjectView(R.id.text_stop_sale)
        TextView mTextStopSale;
        @InjectView(R.id.view_indicator_in_sale)
        View mViewIndicatorInSale;
        @InjectView(R.id.view_indicator_upcoming)
        View mViewIndicatorUpcoming;
        @InjectView(R.id.view_indicator_stop_sale)
        View mViewIndicatorStopSale;
        @InjectView(R.id.view_normal)
        View mViewNormal;
        @InjectView(R.id.view_notify_me)
        View mViewNotify;
        @InjectView(R.id.iv_favorite)
        ImageView mFavoriteImageView;
        @InjectView(R.id.progress_bar_favorite)
        View mFavoritePb;
        @InjectView(R.id.series_all_grid_layout)
        GridLayout mSeriesLayout;
        @InjectView(R.id.ll_gridlayout)
        LinearLayout mLLayout;
        @InjectView(R.id.divider)
        View mdivider;

        public HeaderHolder(View view) {
            super(view);

            // Sizes the picture to a 4:3 frame across the screen width; a 1080-pixel-wide screen
            // gives a height of 810.
            ViewGroup.LayoutParams layoutParams = mImageSeries.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int width = UiUtils.getScreenWidth(view.getContext());
            layoutParams.height = (int) (width / 4.0f * 3.0f);
            mImageSeries.setLayoutParams(layoutParams);
            int inSaleCount = data.getInSaleCount();
            int upComingCount = data.getUpComingCount();
            int stopSaleCount = data.getStopSaleCount();

            // The first non-empty tab, in the order in-sale, upcoming, stop-sale, becomes active.
            // In the in-sale case the existing mSort is kept, so a tab chosen earlier survives
            // re-inflation of the header.
            if (inSaleCount != 0) {
                invalidateTab(mSort);
                mViewNormal.setVisibility(View.VISIBLE);
                mViewNotify.setVisibility(View.GONE);
            } else if (upComingCount != 0) {
                // select sees a freshly inflated, unselected tab, so it highlights this tab and
                // calls sort, which rebinds the list with the upcoming pairs.
                mSort = SORT_TYPE_UPCOMING;
                select(mTextUpcoming);
                mViewNormal.setVisibility(View.VISIBLE);
                mViewNotify.setVisibility(View.GONE);
            } else if (stopSaleCount != 0) {
                mSort = SORT_TYPE_STOP_SALE;
                select(mTextStopSale);
                mViewNormal.setVisibility(View.VISIBLE);
                mViewNotify.setVisibility(View.GONE);
            } else {//三个都没有
                // With no cars at all, the notify panel replaces the tabs. The ask button is
                // widened, relabelled and tagged true, so askPrice calls askNotifyPrice instead of
                // askLowestPrice.
                invalidateTab(mSort);
                mViewNormal.setVisibility(View.GONE);
                mViewNotify.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams lp = mBtnAskLowestPrice.getLayoutParams();
                lp.width = ((int) view.getContext().getResources().getDimensionPixelOffset(R.dimen.comm_100));
                mBtnAskLowestPrice.setLayoutParams(lp);
                mBtnAskLowestPrice.setText(R.string.text_lowest_price_listing);
                mBtnAskLowestPrice.setTag(R.id.tag_key1, true);
            }
        }

        /**
         * Clicks on the tab already selected are ignored, avoiding a needless rebind; the
         * highlight is updated before sort triggers the rebind.
         */
        @OnClick({R.id.text_in_sale, R.id.text_upcoming, R.id.text_stop_sale})
        public void select(View view) {
            if ((view == mTextInSale && !mTextInSale.isSelected())) {
                invalidateTab(SORT_TYPE_IN_SALE);
                sort(SORT_TYPE_IN_SALE);
            } else if ((view == mTextUpcoming && !mTextUpcoming.isSelected())) {
                invalidateTab(SORT_TYPE_UPCOMING);
                sort(SORT_TYPE_UPCOMING);
            } else if ((view == mTextStopSale && !mTextStopSale.isSelected())) {
                invalidateTab(SORT_TYPE_STOP_SALE);
                sort(SORT_TYPE_STOP_SALE);
            }
        }

        @OnClick(R.id.image_series)
        public void imageClicked(View view) {
            if (mListener != null) {
                mListener.clickImage();
            }
        }

        @OnClick(R.id.btn_ask_lowest_price)
        public void askPrice(View view) {
            // The tag is set to true only in the constructor's no-cars branch; a missing or false
            // tag means the normal lowest-price request.
            Object value = mBtnAskLowestPrice.getTag(R.id.tag_key1);
            if (value != null && value instanceof Boolean) {
                boolean isNotify = (boolean) value;
                if (isNotify) {
                    if (mListener != null) {
                        mListener.askNotifyPrice();
                    }
                } else {
                    if (mListener != null) {
                        mListener.askLowestPrice();
                    }
                }
            } else {
                if (mListener != null) {
                    mListener.askLowestPrice();
                }
            }

        }

        @OnClick(R.id.fl_favorite)
        public void collection(View view) {
            if (mListener != null) {
                // Passes the current favourite state; the adapter's own flag changes only through
                // changeCollection.
                mListener.collection(view,data.isFavorite());
            }
        }

        /**
         * Highlights the text and indicator of the given tab and clears the other two, then hides
         * every tab whose car count is zero, whatever its selection.
         */
        public void invalidateTab(int sort) {
            mTextInSale.setSelected(sort == SORT_TYPE_IN_SALE);
            mViewIndicatorInSale.setSelected(sort == SORT_TYPE_IN_SALE);

            mTextUpcoming.setSelected(sort == SORT_TYPE_UPCOMING);
            mViewIndicatorUpcoming.setSelected(sort == SORT_TYPE_UPCOMING);

            mTextStopSale.setSelected(sort == SORT_TYPE_STOP_SALE);
            mViewIndicatorStopSale.setSelected(sort == SORT_TYPE_STOP_SALE);

            mTextInSale.setVisibility(data.getInSaleCount() != 0 ? View.VISIBLE : View.GONE);
            mViewIndicatorInSale.setVisibility(data.getInSaleCount() != 0 ? View.VISIBLE : View.GONE);

            mTextUpcoming.setVisibility(data.getUpComingCount() != 0 ? View.VISIBLE : View.GONE);
            mViewIndicatorUpcoming.setVisibility(data.getUpComingCount() != 0 ? View.VISIBLE : View.GONE);

            mTextStopSale.setVisibility(data.getStopSaleCount() != 0 ? View.VISIBLE : View.GONE);
            mViewIndicatorStopSale.setVisibility(data.getStopSaleCount() != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds one swatch per colour into the header grid, or hides the grid, its container and the
     * divider when the list is null or empty.
     */
    private void fillGridLayout(final HeaderHolder holder, final ArrayList<CarSeriesColorModel> colors, ViewGroup parent) {
        final Context context = parent.getContext();
        final Resources resources = context.getResources();
        if ((colors != null) && (colors.size() > 0)) {
            holder.mdivider.setVisibility(View.VISIBLE);
            holder.mLLayout.setVisibility(View.VISIBLE);
            holder.mSeriesLayout.setVisibility(View.VISIBLE);
            holder.mSeriesLayout.removeAllViews();
            int columnCount = holder.mSeriesLayout.getColumnCount();
            int itemWidth = resources.getDimensionPixelSize(R.dimen.car_series_color_frame_size);
            // Spreads the leftover width between columns: screen width, minus both side margins,
            // minus MAX_COLUMN swatches, divided by the gaps between columnCount columns. With an
            // example 1080-pixel screen, 20-pixel side margins, 100-pixel swatches and 8 columns,
            // (1080 - 40 - 800) / 7 gives 34.
            int margin = (int) (1.0f * (UiUtils.getScreenWidth(context) - resources.getDimensionPixelSize(R.dimen.image_margin_series_color) * 2 - itemWidth * MAX_COLUMN) / (columnCount - 1));
            final int resId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_car, R.drawable.ic_place_holder_car_white);
            int size = colors.size();
            // Rows are the colour count divided by columns, rounded up: 10 colours in 8 columns
            // need 2 rows.
            if (size % columnCount == 0) {
                holder.mSeriesLayout.setRowCount(size / columnCount);
            } else {
                holder.mSeriesLayout.setRowCount(size / columnCount + 1);
            }


            for (int i = 0; i < size; i++) {
                final CarSeriesColorModel item = colors.get(i);
                final RelativeLayout viewColor = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_car_series_color, holder.mSeriesLayout, false);
                View viewNormal = ButterKnife.findById(viewColor, R.id.view_normal);
                View viewSelected = ButterKnife.findById(viewColor, R.id.view_selected);
                View viewFrameSelected = ButterKnife.findById(viewColor, R.id.view_frame_selected);
                View viewFrameNormal = ButterKnife.findById(viewColor, R.id.view_frame);

                // Both fills use the model's colour string, which Color.parseColor must be able to
                // parse, or it throws IllegalArgumentException.
                viewNormal.setBackgroundColor(Color.parseColor(item.getRgbColor()));
                viewSelected.setBackgroundColor(Color.parseColor(item.getRgbColor()));

                viewFrameSelected.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_series_color_black, R.drawable.bg_series_color_white_pressed));
                viewFrameNormal.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_series_color_white, R.drawable.bg_series_color_white_normal));

                holder.mSeriesLayout.addView(viewColor);
                // The params are GridLayout.LayoutParams because the swatch was inflated against
                // the grid; swatches at multiples of MAX_COLUMN start a row and get no left
                // margin.
                GridLayout.LayoutParams lp = (GridLayout.LayoutParams) viewColor.getLayoutParams();
                if (isStartPosition(i)) {
                    lp.leftMargin = 0;
                } else {
                    lp.leftMargin = margin;
                }
                viewColor.setLayoutParams(lp);
                // The tag keeps the swatch index for the click handler.
                viewColor.setTag(i);
                viewColor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Deselects the previous swatch in both model and view, selects the tapped
                        // one, then records its index and picture URL so later header binds keep
                        // showing that colour.
                        Integer position = (Integer) v.getTag();
                        CarSeriesColorModel oldItem = colors.get(mSelectedPosition);
                        oldItem.setSelected(false);
                        invalidateColorState(holder.mSeriesLayout, mSelectedPosition, false);
                        item.setSelected(true);
                        invalidateColorState(holder.mSeriesLayout, position, true);

                        mSelectedPosition = position;
                        mSelectedImgUrl = item.getImageUrl();
                        // Unlike bindHeader, this load also centres the picture inside the view.
                        Picasso.with(context)
                                .load(mSelectedImgUrl)
                                .placeholder(resId)
                                .error(resId)
                                .fit()
                                .centerInside()
                                .into(holder.mImageSeries);
                    }
                });
            }
        } else {
            holder.mdivider.setVisibility(View.GONE);
            holder.mLLayout.setVisibility(View.GONE);
            holder.mSeriesLayout.setVisibility(View.GONE);
        }

    }


    private void invalidateColorState(GridLayout gridLayout, int position, boolean selected) {
        // getChildAt returns null for an index outside the grid, which the check skips; INVISIBLE
        // hides the selected marks while keeping their space.
        View view = gridLayout.getChildAt(position);
        if (view != null) {
            View viewSelected = ButterKnife.findById(view, R.id.view_selected);
            View viewFrameSelected = ButterKnife.findById(view, R.id.view_frame_selected);

            int visibility = selected ? View.VISIBLE : View.INVISIBLE;
            viewSelected.setVisibility(visibility);
            viewFrameSelected.setVisibility(visibility);
            viewFrameSelected.setVisibility(visibility);
        }
    }

    /**
     * True for indices 0, 8, 16 and so on, the first swatch of each MAX_COLUMN-wide row.
     */
    private boolean isStartPosition(int index) {
        return index % MAX_COLUMN == 0;
    }

    /**
     * Receives every user action from the header and rows; the adapter only forwards these calls,
     * so the work happens in the implementation.
     */
    public interface OnClickListener {
        void addCompare(View view, CarModel data);

        void askPrice(CarModel data);

        void openCalculator(CarModel data);

        void clickImage();

        void askLowestPrice();

        void askNotifyPrice();
        void collection(View view, boolean choosen);
    }
}
