/*
 * Feeds a ListView with discount sales, then a title row and price-off series. When there are no
 * discounts but there are price-offs, a placeholder row stands at the top. The constructor
 * flattens both lists into one mixed data list, and getItemViewType classifies each entry by its
 * class or by identity. getView inflates or recycles a row per type and hands it to discount or
 * priceOff for binding. Discount rows share per-sale LocalTimeCounter instances kept in mCounters;
 * these outlive row recycling and are cancelled only through tear.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarDiscountModel;
import com.dorrorel.activity.model.CarPriceOffModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.NumberUtils;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.TimeCounter;
import com.dorrorel.activity.utils.TimeUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CarDiscountAdapter extends BaseAdapter {
    private static final String TAG = CarDiscountAdapter.class.getSimpleName();

    /**
     * View type ids; getViewTypeCount returns 4, so the list keeps a separate recycle pool for
     * each of these four values.
     */
    private static final int TYPE_DISCOUNT = 0;
    private static final int TYPE_TITLE    = 1;
    private static final int TYPE_PRICE_OFF = 2;
    private static final int TYPE_EMPTY = 3;

    /**
     * Aspect ratio of discount images: the height is the measured width scaled by 360/580.
     */
    private static final int BASE_WIDTH     = 580;
    private static final int BASE_HEIGHT    = 360;

    /**
     * Sentinel marking the title row; getItemViewType matches it by identity, so no other entry
     * can be taken for it.
     */
    private final Object mTitleObject = new Object();

    private Listener mListener;

    /**
     * One countdown per sale id. It is created on first bind and reused on later binds, so the
     * timer keeps running while rows scroll away and are recycled.
     */
    private Map<Integer, LocalTimeCounter> mCounters = new HashMap<>();

    /**
     * Parses the model's end and current date strings when a countdown is first created.
     */
    private SimpleDateFormat mDateFormatter;
    private String mCityName;

    /**
     * Mixed list of CarDiscountModel, the title sentinel, CarPriceOffModel and a plain Object
     * placeholder; the order the constructor sets is the row order.
     */
    private List<Object> data = new ArrayList<>();

    /**
     * Example: 2 discounts and 3 price-offs give 6 rows. 0 discounts and 3 price-offs give
     * placeholder, title and 3 rows. Both lists null or empty give 0 rows, and discounts with no
     * price-offs give no title row.
     */
    public CarDiscountAdapter(List<CarDiscountModel> discount, List<CarPriceOffModel> priceOff) {
        if (discount == null || discount.size() == 0) {
            // empty placeholder is only shown above a non-empty price-off list
            if (priceOff != null && priceOff.size() != 0) {
                // A bare Object matches none of the other type checks, so it renders as
                // TYPE_EMPTY.
                data.add(new Object());
            }
        } else {
            data.addAll(discount);
        }
        if (priceOff != null && priceOff.size() != 0) {
            data.add(mTitleObject);
            data.addAll(priceOff);
        }

        mDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public void setCityName(String cityName) {
        // Read only when the title row binds, so a change appears the next time getView binds that
        // row.
        this.mCityName = cityName;
    }

    public void clear() {
        // Empties the rows and refreshes the list, but leaves every countdown in mCounters
        // running.
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public void tear() {
        // Empties the rows, then cancels and drops every countdown. No notifyDataSetChanged is
        // called here.
        if (data != null) {
            data.clear();
        }
        Set<Map.Entry<Integer, LocalTimeCounter>> counterEntries = mCounters.entrySet();
        for (Map.Entry<Integer, LocalTimeCounter> entry : counterEntries) {
            LocalTimeCounter counter = entry.getValue();
            if (counter != null) {
                counter.cancel();
            }
        }
        mCounters.clear();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads straight from data, so a position outside 0..getCount()-1 throws from the list.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Object target = getItem(position);
        // Checks the two model classes first, then identity with the sentinel. Anything else, such
        // as the constructor's placeholder, is TYPE_EMPTY.
        return target instanceof CarDiscountModel ? TYPE_DISCOUNT
                : target instanceof CarPriceOffModel ? TYPE_PRICE_OFF
                : target == mTitleObject ? TYPE_TITLE : TYPE_EMPTY;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        int type = getItemViewType(position);
        if (type == TYPE_DISCOUNT) {
            final DiscountHolder holder;
            // A recycled view comes from this type's pool, so its tag is the DiscountHolder
            // created for this layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.car_discount_item, parent, false);
                holder = new DiscountHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DiscountHolder) convertView.getTag();
            }
            discount(holder, position, context);
        } else if (type == TYPE_TITLE) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.car_discount_price_off_title, parent, false);
                // The tag is the view itself, so the else branch gets back the same recycled view.
                convertView.setTag(convertView);
            } else {
                convertView = (View) convertView.getTag();
            }
            TextView mTextTitle = (TextView) convertView.findViewById(R.id.text_title);
            // The city name is formatted into the mask; a null name is formatted as the text null.
            mTextTitle.setText(context.getString(R.string.text_label_price_off_mask, mCityName));
            //set theme
            mTextTitle.setTextColor(
                    UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
            convertView.findViewById(R.id.img_icon).setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.ic_car_discount_city, R.drawable.bg_car_discount));
            convertView.findViewById(R.id.ll_title_city).setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.shape_rect_selector, R.drawable.shape_rect_selector_white));
        } else if (type == TYPE_PRICE_OFF) {
            final PriceOffHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.car_discount_price_off_item, parent, false);
                holder = new PriceOffHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PriceOffHolder) convertView.getTag();
            }
            priceOff(holder, position, context);
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.car_discount_empty, parent, false);
                convertView.setTag(convertView);
            } else {
                convertView = (View) convertView.getTag();
            }
            //set theme
            convertView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
            TextView mTextEmpty = (TextView) convertView.findViewById(R.id.text_empty);
            mTextEmpty.setTextColor(
                    UiUtils.getThemedResourceColor(context, R.attr.text_color_of_hint, R.color.text_color_of_hint_white)
            );
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Makes only the title row non-selectable; the placeholder and item rows stay enabled.
        return getItemViewType(position) != TYPE_TITLE;
    }

    @SuppressWarnings("deprecation")
    private void discount(final DiscountHolder holder, final int position, final Context context) {
        final CarDiscountModel model = (CarDiscountModel) getItem(position);
        // The sale id is recorded first so that countdown callbacks created for another sale can
        // tell this holder no longer shows them.
        holder.setId(model.getSaleId());
        // The callback sizes the image from its measured width. For example, a width of 290 gives
        // 290 / 580 * 360 = 180, and the request is resized to 290 by 180.
        UiUtils.observeMetrics(holder.mImage, new UiUtils.ObserveListener() {
            @Override
            public void onObserve(int width, int height) {
                int measureWidth = holder.mImage.getMeasuredWidth();
                int measureHeight = (int) (measureWidth / (float) BASE_WIDTH * BASE_HEIGHT);
                ViewGroup.LayoutParams params = holder.mImage.getLayoutParams();
                // A view without layout params gets default ones before the computed size is
                // written in.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.width = measureWidth;
                params.height = measureHeight;
                holder.mImage.setLayoutParams(params);

                String imageUrl = model.getImageUrl();
                int error = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default, R.drawable.ic_place_holder_default_white);
                Picasso picasso = Picasso.with(context);
                RequestCreator creator;
                // With no URL the themed placeholder itself is loaded and fitted. Otherwise the
                // remote image is loaded, with the placeholder shown while it loads and on error.
                if (TextUtil.isEmpty(imageUrl)) {
                    creator = picasso.load(error)
                            .centerCrop()
                            .fit();
                } else {
                    creator = picasso.load(imageUrl)
                            .placeholder(error)
                            .error(error)
                            .centerCrop()
                            .resize(measureWidth, measureHeight);
                }
                creator.into(holder.mImage);
            }
        });

        holder.mTextTitle.setText(model.getTitle());

        List<CarDiscountModel.SeriesModel> parentSeries = model.getParentSeries();
        // Joins parent series names with a slash, with none after the last name. For example, A, B
        // and C give A/B/C; a null or empty list gives an empty string.
        int size = parentSeries == null ? 0 : parentSeries.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(parentSeries.get(i).getpSeriesName());
            if (i != size - 1) {
                sb.append("/");
            }
        }
        holder.mTextSeries.setText(sb.toString());

        // Counts above 9999 are capped for display, so 12000 shows as 9999+. The number is
        // coloured by HTML before it fills the mask.
        String number = model.getNumber() > 9999 ? "9999+" : String.valueOf(model.getNumber());
        holder.mTextNumber.setText(Html.fromHtml(context.getString(R.string.text_applicants_number_mask,
                UiUtils.addColorToTextByHtml(number, UiUtils.getThemedResourceColor(context, R.attr.color_f3691f, R.color.color_f3691f)))));

        // Looked up by sale id, so every binding of the same sale shares one timer.
        LocalTimeCounter counter = mCounters.get(model.getSaleId());
        // Both callbacks compare the holder's current id with this model's sale id. A recycled
        // holder now bound to another sale is therefore not painted by this timer.
        LocalTimeCounter.TimeChangeListener listener = new LocalTimeCounter.TimeChangeListener() {
            @Override
            public void onTimeChanged(long millisUntilFinished) {
                int[] times = TimeUtil.get(millisUntilFinished);
                if (holder.mId == model.getSaleId()) {
                    applyCountDown(holder, times[0], times[1], times[2], times[3]);
                }
            }

            @Override
            public void onTimeFinished() {
                if (holder.mId == model.getSaleId()) {
                    applyCountDown(holder, 0, 0, 0, 0);
                }
            }
        };
        if (counter == null) {
            // First bind: the duration is the end time minus the model's current time, both parsed
            // with mDateFormatter, ticking every 1000 ms.
            long toMillis = TimeUtil.parseString2Millis(mDateFormatter, model.getEndDate());
            long fromMillis = TimeUtil.parseString2Millis(mDateFormatter, model.getNowDate());

            counter = new LocalTimeCounter(toMillis - fromMillis, 1000);
            counter.setTimeChangeListener(listener);
            mCounters.put(model.getSaleId(), counter);
            counter.start();
        } else {
            // Later binds attach the new listener and paint the cached remaining time at once,
            // rather than leaving the row blank until the next tick.
            counter.setTimeChangeListener(listener);
            int[] times = TimeUtil.get(counter.getCurrentMillis());
            applyCountDown(holder, times[0], times[1], times[2], times[3]);
        }
        // The whole row and the detail button both report the position captured at bind time.
        // Nothing is reported while no listener is set.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (mListener != null) {
                    mListener.onDetailClick(position);
                }
            }
        };
        holder.getView().setOnClickListener(click);
        holder.mButtonViewDetail.setOnClickListener(click);

        //set theme
        holder.mFrameView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.shape_rect_selector, R.drawable.shape_rect_selector_white));
        holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        holder.mTextSeries.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_grey_of_content, R.color.color_858a95));
        holder.mLabelTimeRemain.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_grey_of_content, R.color.color_858a95));
        holder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mButtonViewDetail.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        holder.mButtonViewDetail.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_blue_of_no_border_btn_selector, R.color.text_color_blue_of_no_border_btn_selector_white));
    }

    private void priceOff(PriceOffHolder holder, final int position, Context context) {
        // A zero value shows the no-price text uncoloured. Otherwise the value is formatted with
        // the default-locale NumberFormat and suffixed with 万, so 1.5 becomes 1.5万. Colour is then
        // applied from character 5 of the filled mask to its end.
        CarPriceOffModel model = (CarPriceOffModel) getItem(position);
        holder.mTextName.setText(model.getSeriesName());

        NumberFormat numberFormat = NumberFormat.getInstance();
        String maxPriceOffStr;
        float priceOff = model.getPriceOff();
        // Only an exact zero counts as having no price-off.
        if (priceOff == 0f) {
            maxPriceOffStr = context.getString(R.string.text_no_price);
            holder.mTextMaxPriceOff.setText(context.getString(R.string.text_max_price_off_mask, maxPriceOffStr));
        } else {
            maxPriceOffStr = numberFormat.format(priceOff) + "万";
            SpannableString temp = new SpannableString(context.getString(R.string.text_max_price_off_mask, maxPriceOffStr));
            UiUtils.addColorToText(temp, UiUtils.getThemedResourceColor(context, R.attr.color_f3691f, R.color.color_f3691f), 5, temp.length());
            holder.mTextMaxPriceOff.setText(temp);
        }
        String priceStr;
        // Same scheme for the guide price: zero shows the no-price text, otherwise the suffix is
        // 万起 and colour starts at character 4 of the filled mask.
        float price = model.getCarPrice();
        if (price == 0f) {
            priceStr = context.getString(R.string.text_no_price);
            holder.mTextGuidePrice.setText(context.getString(R.string.text_guide_price_mask, priceStr));
        } else {
            priceStr = numberFormat.format(price) + "万起";
            SpannableString temp = new SpannableString(context.getString(R.string.text_guide_price_mask, priceStr));
            UiUtils.addColorToText(temp, UiUtils.getThemedResourceColor(context, R.attr.color_f3691f, R.color.color_f3691f), 4, temp.length());
            holder.mTextGuidePrice.setText(temp);
        }

        String imageUrl = model.getImageUrl();
        int error = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        Picasso picasso = Picasso.with(context);
        RequestCreator creator;
        // With no URL the small placeholder resource is loaded as is, without crop or fit.
        if (TextUtil.isEmpty(imageUrl)) {
            creator = picasso.load(error);
        } else {
            creator = picasso.load(imageUrl)
                    .placeholder(error)
                    .error(error)
                    .centerCrop()
                    .fit();
        }
        creator.into(holder.mImage);
        // set theme
        holder.llDisount.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_black_selector));
        holder.mViewArrow.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.ic_black_arrow_right, R.drawable.ic_black_arrow_right_white));
        holder.mTextName.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        holder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mDividerLeft.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mDividerRight.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
    }

    private void applyCountDown(DiscountHolder holder, int d, int h, int m, int s) {
        // The colour and strings come from the holder view's own context, since this also runs
        // from timer callbacks that get no context.
        Context context = holder.getView().getContext();
        // set theme
        int colorTrue = UiUtils.getThemedResourceColor(context, R.attr.color_28b1e5, R.color.color_28b1e5);

        // All four values at zero means the countdown is over, and the end text replaces the
        // timer.
        if (d == 0 && h == 0 && m == 0 && s == 0) {
            holder.mTextCountDown.setText(R.string.text_event_detail_apply_end);
        } else {
            // Otherwise each value is padded by NumberUtils.addLeadingZero, coloured by HTML, and
            // fills one of the four slots of the countdown mask.
            String day = String.valueOf(NumberUtils.addLeadingZero(d));
            String hour = String.valueOf(NumberUtils.addLeadingZero(h));
            String min = String.valueOf(NumberUtils.addLeadingZero(m));
            String sec = String.valueOf(NumberUtils.addLeadingZero(s));

            day = UiUtils.addColorToTextByHtml(day, colorTrue);
            hour = UiUtils.addColorToTextByHtml(hour, colorTrue);
            min = UiUtils.addColorToTextByHtml(min, colorTrue);
            sec = UiUtils.addColorToTextByHtml(sec, colorTrue);

            holder.mTextCountDown.setText(Html.fromHtml(context.getString(R.string.text_count_down_mask, day, hour, min, sec)));
        }
    }

    public class DiscountHolder extends BaseViewHolder {
        @InjectView(R.id.divider) View mDivider;
        @InjectView(R.id.image) ImageView mImage;
        @InjectView(R.id.button_view_detail) Button mButtonViewDetail;
        @InjectView(R.id.text_title) TextView mTextTitle;
        @InjectView(R.id.text_series) TextView mTextSeries;
        @InjectView(R.id.text_number) TextView mTextNumber;
        @InjectView(R.id.label_time_remain) TextView mLabelTimeRemain;
        @InjectView(R.id.text_count_down) TextView mTextCountDown;
        @InjectView(R.id.frame_view)
        View mFrameView;

        /**
         * Sale id last bound to this holder; countdown listeners compare against it before they
         * paint.
         */
        private int mId;

        public DiscountHolder(View view) {
            super(view);
        }

        public void setId(int id) {
            mId = id;
        }
    }

    public class PriceOffHolder extends BaseViewHolder {
        @InjectView(R.id.image) ImageView mImage;
        @InjectView(R.id.text_name) TextView mTextName;
        @InjectView(R.id.text_max_price_off) TextView mTextMaxPriceOff;
        @InjectView(R.id.text_guide_price) TextView mTextGuidePrice;
        @InjectView(R.id.view_arrow) View mViewArrow;
        @InjectView(R.id.divider) View mDivider;
        @InjectView(R.id.divider_left) View mDividerLeft;
        @InjectView(R.id.divider_right) View mDividerRight;
        @InjectView(R.id.ll_discount_price_off)
        RelativeLayout llDisount;

        public PriceOffHolder(View view) {
            super(view);
        }

    }

    /**
     * Remembers the last remaining time it was given, so a freshly bound row can paint the current
     * value through getCurrentMillis. The value is 0 before the first tick and is set to 0 on
     * finish.
     */
    private class LocalTimeCounter extends TimeCounter {

        private long currentMillis;

        public LocalTimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            super.onTick(millisUntilFinished);
            setCurrentMillis(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            setCurrentMillis(0L);
        }

        public long getCurrentMillis() {
            return currentMillis;
        }

        public void setCurrentMillis(long currentMillis) {
            this.currentMillis = currentMillis;
        }
    }

    /**
     * Receives the adapter position of a clicked discount row or of its detail button.
     */
    public interface Listener {
        void onDetailClick(int position);
    }
}
