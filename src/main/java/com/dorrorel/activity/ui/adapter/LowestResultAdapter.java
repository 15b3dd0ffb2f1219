/*
 * Feeds a sectioned, pinned-header list of car series offered as lowest-price alternatives. The
 * constructor turns a LowestResultModel into an ordered list of titled sections, and every
 * position method walks that list, treating a list position as a running index across all
 * sections. getAmazingView fills a recycled row from the SeriesModel at that position and forwards
 * taps on the ask button or on the row to the ClickListener given to setClickListener.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.model.LowestResultModel;
import com.dorrorel.activity.model.LowestResultModel.SeriesModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;
import java.util.List;

public class LowestResultAdapter extends AmazingAdapter {

    /**
     * Holder for one item_lowest_result row, kept as the row view's tag so recycled rows skip the
     * view lookups.
     */
    public static class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.image_car)
        ImageView mImageCar;
        @InjectView(R.id.text_car_name)
        TextView mTextCarName;
        @InjectView(R.id.text_car_price)
        TextView mTextCarPrice;
        @InjectView(R.id.text_max_favorable)
        TextView mTextMaxFavorable;
        @InjectView(R.id.text_layout_ask)
        public RelativeLayout mTextLayoutAsk;
        @InjectView(R.id.text_ask)
        public TextView mTextAsk;
        @InjectView(R.id.progress_bar)
        public ProgressBar mProgressBar;
        @InjectView(R.id.layout_ask)
        public RelativeLayout mLayoutAsk;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sections in display order: first is the header title, second the series shown under it.
     * Never null after construction, and empty when the model was null.
     */
    private List<CustomPair<String, List<SeriesModel>>> mCustomPairs;
    private Context mContext;
    private ClickListener mClickListener;
    private String mCarName;

    public LowestResultAdapter(Context context, String carName,
                               LowestResultModel lowestResultModel) {
        mContext = context;
        mCarName = carName;
        // mContext and mCarName must be assigned before this call, because buildCustomPairs reads
        // both to format the section titles.
        mCustomPairs = buildCustomPairs(lowestResultModel);
    }

    /**
     * All rows come from the model given to the constructor, so there is nothing to load for
     * further pages.
     */
    @Override
    protected void onNextPageRequested(int page) {
    }

    /**
     * The inline header is shown only when displaySectionHeader is true, and then takes the title
     * of the section that contains position.
     */
    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        View pinner = view.findViewById(R.id.layout_pinner_lowest_result);
        if (displaySectionHeader) {
            pinner.setVisibility(View.VISIBLE);
            TextView text = (TextView) pinner.findViewById(R.id.text_lowest_result);
            text.setText(getSections()[getSectionForPosition(position)]);
        } else {
            pinner.setVisibility(View.GONE);
        }
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lowest_result,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SeriesModel seriesModel = getItem(position);
        viewHolder.mTextCarName.setText(seriesModel.getName());
        int maxPrice = seriesModel.getDiscountPrice();
        // 0 and -1 both mean there is no discount to show, so the line is hidden; any other value
        // is formatted into the max-discount text.
        if (maxPrice == 0 || maxPrice == -1) {
            viewHolder.mTextMaxFavorable.setVisibility(View.GONE);
        } else {
            viewHolder.mTextMaxFavorable.setVisibility(View.VISIBLE);
            viewHolder.mTextMaxFavorable.setText(String.format(
                    mContext.getString(R.string.text_lowest_result_max_price), maxPrice));
        }
        if (TextUtils.isEmpty(seriesModel.getPrice())) {
            viewHolder.mTextCarPrice.setText(
                    mContext.getString(R.string.text_sale_agency_has_not_price));
        } else {
            viewHolder.mTextCarPrice.setText(seriesModel.getPrice());
        }

        // The placeholder comes from the theme attribute, with the white drawable passed as the
        // default, and covers both loading and error states.
        int resId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small,
                R.drawable.ic_place_holder_default_small_white);
        Picasso.with(mContext)
                .load(seriesModel.getImgUrl())
                .placeholder(resId)
                .error(resId)
                .into(viewHolder.mImageCar);

        // A final copy of the holder so the click listener can reach this row's views.
        final ViewHolder holder = viewHolder;
        // Listeners are set again on every bind so a recycled row reports the series it now shows,
        // not the one it showed before.
        viewHolder.mLayoutAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Swaps the ask label for a spinner and disables the button, so further taps on
                // this row do nothing while the listener handles the request.
                holder.mTextLayoutAsk.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mLayoutAsk.setEnabled(false);
                if (mClickListener != null) {
                    mClickListener.askPrice(seriesModel, holder.getView());
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (mClickListener != null) {
                    mClickListener.checkDetail(seriesModel);
                }
            }
        });
        return convertView;
    }

    /**
     * Sets the floating header's title from the section at position; the header's alpha is set to
     * 0 whatever alpha is passed, and the title is hidden at position 0.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView text = (TextView) header.findViewById(R.id.text_lowest_result);
        text.setText(getSections()[getSectionForPosition(position)]);
        header.setAlpha(0);
        if (position == 0) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clamps section into 0..size-1, then sums section sizes until it reaches that section.
     * Example: sizes 3, 2, 4 and section 2 give 3 + 2 = 5. A section past the end gives the last
     * section's start, and with no sections the result is 0.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0)
            section = 0;
        if (section >= mCustomPairs.size() - 1)
            section = mCustomPairs.size() - 1;
        int position = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (section == i)
                return position;
            position = position + mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    /**
     * Finds the section whose range of positions contains position. Example: sizes 3, 2, 4 make
     * ranges 0-2, 3-4 and 5-8, so position 4 gives 1; a position outside every range gives 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        int totalPosition = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if ((position >= totalPosition)
                    && (position < totalPosition + mCustomPairs.get(i).second.size())) {
                return i;
            }
            totalPosition += mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    @Override
    public String[] getSections() {
        String[] res = new String[mCustomPairs.size()];
        for (int i = 0; i < mCustomPairs.size(); i++) {
            res[i] = mCustomPairs.get(i).first;
        }
        return res;
    }

    /**
     * Total rows across every section, e.g. 3 + 2 + 4 = 9.
     */
    @Override
    public int getCount() {
        int count = 0;
        for (CustomPair<String, List<SeriesModel>> pair : mCustomPairs) {
            count += pair.second.size();
        }
        return count;
    }

    /**
     * Keeps index at each section's first position and returns the item at the offset inside the
     * matching section; position 4 with sizes 3, 2, 4 gives the second series of section 1.
     * Out-of-range positions return null.
     */
    @Override
    public SeriesModel getItem(int position) {
        int index = 0;
        for (CustomPair<String, List<SeriesModel>> pair : mCustomPairs) {
            if ((position >= index)
                    && (position < index + pair.second.size())) {
                return pair.second.get(position - index);
            }
            index += pair.second.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null model yields no sections. Otherwise brand, level and style lists are added in that
     * fixed order, each titled from its string resource and the car name, and empty lists are left
     * out so no empty section appears.
     */
    private List<CustomPair<String, List<SeriesModel>>> buildCustomPairs(
            LowestResultModel model) {
        List<CustomPair<String, List<SeriesModel>>> customPairs = new ArrayList<>();
        if (model != null) {
            List<SeriesModel> sameBrands = model.getSameBrands();
            if (sameBrands.size() > 0) {
                CustomPair<String, List<SeriesModel>> brandPairs = new CustomPair<>(
                        String.format(mContext.getString(R.string.text_lowest_result_same_brand),
                                mCarName), sameBrands);
                customPairs.add(brandPairs);
            }
            List<SeriesModel> sameLevels = model.getSameLevels();
            if (sameLevels.size() > 0) {
                CustomPair<String, List<SeriesModel>> levelPairs = new CustomPair<>(
                        String.format(mContext.getString(R.string.text_lowest_result_same_level),
                                mCarName), sameLevels);
                customPairs.add(levelPairs);
            }
            List<SeriesModel> sameStyles = model.getSameStyles();
            if (sameStyles.size() > 0) {
                CustomPair<String, List<SeriesModel>> stylePairs = new CustomPair<>(
                        String.format(mContext.getString(R.string.text_lowest_result_same_style),
                                mCarName), sameStyles);
                customPairs.add(stylePairs);
            }
        }
        return customPairs;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * askPrice receives the row view along with the series; checkDetail fires when the row itself
     * is tapped.
     */
    public interface ClickListener {

        void askPrice(SeriesModel model, View view);

        void checkDetail(SeriesModel model);
    }
}
