/*
 * Feeds a sectioned province list with a pinned section header to an AmazingAdapter list. The
 * constructor groups the area data into mCustomPairs, an ordered list of title and province-list
 * pairs whose first pair is a one-item GPS section. Every position lookup walks these pairs and
 * adds up their sizes, so a flat position maps to a section index and an item inside that section.
 * getAmazingView draws position 0 as the current-location row from the MyLocationProvider
 * singleton and every other position as a province name row. Both row kinds reapply themed
 * backgrounds and colours on each bind.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.AreaModel;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends AmazingAdapter {

    public static final String TAG = ProvinceAdapter.class.getSimpleName();
    /**
     * View type ids returned by getItemViewType; getViewTypeCount returns 2 to match them, since
     * the list recycles rows per type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private Context mContext;

    /**
     * Sections in display order: first is the upper-case letter or the GPS title, second is the
     * provinces under it. Flat adapter positions run through these lists one after another.
     */
    private ArrayList<CustomPair<String, List<ProvinceModel>>> mCustomPairs;

    /**
     * 构造函数
     *
     * @param context  上下文环境
     * @param areaData 地区列表数据
     */
    public ProvinceAdapter(Context context, List<AreaModel> areaData) {
        mContext = context;
        // The pairs must exist before the list asks for a count or an item, because every lookup
        // method reads mCustomPairs.
        buildCustomPairs(areaData);
    }

    /**
     * Left empty, so page requests from the list load nothing.
     */
    @Override
    protected void onNextPageRequested(int page) {
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // Each row carries its own pinner bar. It is shown with the section title only when the
        // caller passes displaySectionHeader, and it is hidden otherwise.
        View pinner = view.findViewById(R.id.layout_pinner);
        if (displaySectionHeader) {
            pinner.setVisibility(View.VISIBLE);
            TextView text = (TextView) pinner.findViewById(R.id.text_pinner);
            // Example: with sections GPS, A and B of sizes 1, 2 and 3, position 3 falls in section
            // 2 and the bar reads B.
            text.setText(getSections()[getSectionForPosition(position)]);
        } else {
            pinner.setVisibility(View.GONE);
        }
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {

        // Position 0 is the GPS section's single item and gets the location layout.
        // buildCustomPairs puts the GPS pair first whenever the data is non-null, and with null
        // data the count is 0, so no row is asked for.
        if (getItemViewType(position) == TYPE_HEADER) {
            LocationViewHolder viewHolder;
            // A fresh row is inflated and stores its holder as the tag, and a recycled row reuses
            // that tag. Splitting by view type keeps a location row from being handed back for a
            // province position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_location_city, parent, false);
                viewHolder = new LocationViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LocationViewHolder) convertView.getTag();
            }

            MyLocationProvider provider = MyLocationProvider.getInstance();
            // Three states are checked in order. A failed locate hides the spinner and shows the
            // failure text. A known city hides the spinner and shows the city name. Otherwise the
            // spinner shows with the locating text. The failure flag wins even when a city is also
            // set.
            if (provider.isLocateFailed()) {
                viewHolder.mProgressLocation.setVisibility(View.GONE);
                viewHolder.mTextLocation.setText(R.string.text_locate_failed);
            } else if (MyLocationProvider.getInstance().getLocatedCity() != null) {
                viewHolder.mProgressLocation.setVisibility(View.GONE);
                viewHolder.mTextLocation.setText(MyLocationProvider.getInstance().getLocatedCity().getCityName());
            } else {
                viewHolder.mProgressLocation.setVisibility(View.VISIBLE);
                viewHolder.mTextLocation.setText(R.string.text_locating);
            }

            // 设置样式
            convertView.setBackgroundResource(
                    UiUtils.getThemedResourceId(
                            mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
            // The themed backgrounds and colours are set on every bind, not only at inflate time,
            // so a recycled row takes the values looked up now.
            viewHolder.mLayoutPinner.setBackgroundResource(
                    UiUtils.getThemedResourceId(
                            mContext, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
            viewHolder.mTextPinner.setTextColor(
                    UiUtils.getThemedResourceColor(
                            mContext, R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
            viewHolder.mDividerPinner.setBackgroundResource(
                    UiUtils.getThemedResourceId(
                            mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            viewHolder.mDivider.setBackgroundResource(
                    UiUtils.getThemedResourceId(
                            mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            // The content colour is a ColorStateList, so the text colour can change with the row's
            // pressed or selected state.
            viewHolder.mTextLocation.setTextColor(
                    UiUtils.getThemedResourceColorStateList(
                            mContext, R.attr.text_color_of_content));
        } else {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_area_picker, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // getItem resolves the flat position across all sections. For any position other than
            // 0 this yields a real ProvinceModel from an area's list.
            ProvinceModel data = (ProvinceModel) getItem(position);
            viewHolder.mTextName.setText(data.getProvinceName());

            viewHolder.mLayoutPinner.setBackgroundResource(
                    UiUtils.getThemedResourceId(
                            mContext, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
            viewHolder.mTextPinner.setTextColor(
                    UiUtils.getThemedResourceColor(
                            mContext, R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
            viewHolder.mDividerPinner.setBackgroundResource(
                    UiUtils.getThemedResourceId(
                            mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            viewHolder.mDivider.setBackgroundResource(
                    UiUtils.getThemedResourceId(
                            mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

            viewHolder.mTextName.setTextColor(
                    UiUtils.getThemedResourceColorStateList(
                            mContext, R.attr.text_color_of_content));
            viewHolder.mTextName.setBackgroundResource(
                    UiUtils.getThemedResourceId(
                            mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        }
        return convertView;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // The floating header shows the title of the section that holds the given position. The
        // alpha argument is not used here.
        TextView text = (TextView) header.findViewById(R.id.text_pinner);
        text.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps section into the range 0 to size - 1, then sums earlier section sizes. With sizes
        // 1, 2 and 3, section 2 returns 1 + 2 = 3, and section 7 is clamped to 2 and also returns
        // 3. With no pairs, section becomes -1, the loop does not run, and 0 is returned.
        if (section < 0) {
            section = 0;
        }
        if (section >= mCustomPairs.size() - 1) {
            section = mCustomPairs.size() - 1;
        }
        int position = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (section == i) {
                return position;
            }
            position += mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the section whose half-open range [start, start + size) contains position. With
        // sizes 1, 2 and 3, position 2 skips [0, 1) and lands in [1, 3), giving section 1.
        // Negative or too-large positions fall through to 0.
        int totalPosition = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (position >= totalPosition && position < totalPosition + mCustomPairs.get(i).second.size()) {
                return i;
            }
            totalPosition += mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    @Override
    public String[] getSections() {
        // Titles are in section order, so index i here matches the section index used by the
        // lookups above.
        String[] res = new String[mCustomPairs.size()];
        for (int i = 0; i < mCustomPairs.size(); i++) {
            res[i] = mCustomPairs.get(i).first;
        }
        return res;
    }

    @Override
    public int getCount() {
        // The row total is the sum of all section sizes, the GPS row included; sizes 1, 2 and 3
        // give 6.
        int count = 0;
        for (CustomPair<String, List<ProvinceModel>> pair : mCustomPairs) {
            count += pair.second.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Example: with sizes 1, 2 and 3, position 4 lies in [3, 6) and returns item 4 - 3 = 1 of
        // the third section. Positions outside 0 to count - 1 return null.
        int index = 0;
        for (CustomPair<String, List<ProvinceModel>> pair : mCustomPairs) {
            if (position >= index && position < index + pair.second.size()) {
                return pair.second.get(position - index);
            }
            index += pair.second.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Build custom pairs whose key is the letter of the area and
     * value is the list of province models under that letter.
     *
     * @param data Raw data List<AreaModel>
     */
    private void buildCustomPairs(List<AreaModel> data) {
        // Reuses the list if it exists and creates it otherwise. From the constructor it is always
        // null at this point.
        if (mCustomPairs != null) {
            mCustomPairs.clear();
        } else {
            mCustomPairs = new ArrayList<>();
        }

        // With null data no pairs are added, not even the GPS one, so the adapter shows nothing.
        if (data != null) {

            // Fill GPS locate
            ArrayList<ProvinceModel> place = new ArrayList<>();
            // One empty ProvinceModel gives the GPS section a size of 1, so that section occupies
            // position 0. getAmazingView draws that position from MyLocationProvider and never
            // reads this model.
            place.add(new ProvinceModel());
            CustomPair<String, List<ProvinceModel>> locationPair = new CustomPair<>("GPS定位", place);
            mCustomPairs.add(locationPair);

            for (AreaModel areaModel : data) {
                // getLetter must not return null here, since toUpperCase is called on its result.
                String letter = areaModel.getLetter().toUpperCase();
                ArrayList<ProvinceModel> provinceModels = areaModel.getProvinceModels();
                // Letters with no provinces get no section. Two areas with the same letter are not
                // merged and produce two sections.
                if (provinceModels != null && provinceModels.size() > 0) {
                    CustomPair<String, List<ProvinceModel>> pair = new CustomPair<>(letter, provinceModels);
                    mCustomPairs.add(pair);
                }
            }
        }
    }

    static class LocationViewHolder {
        @InjectView(R.id.layout_pinner)
        LinearLayout mLayoutPinner;
        @InjectView(R.id.text_pinner)
        TextView mTextPinner;
        @InjectView(R.id.divider_pinner)
        View mDividerPinner;
        @InjectView(R.id.text_location)
        TextView mTextLocation;
        @InjectView(R.id.progress_location)
        ProgressBar mProgressLocation;
        @InjectView(R.id.divider)
        View mDivider;

        LocationViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the province row's views, with the name text in place of the location text and
     * progress bar.
     */
    static class ViewHolder {
        @InjectView(R.id.layout_pinner)
        LinearLayout mLayoutPinner;
        @InjectView(R.id.text_pinner)
        TextView mTextPinner;
        @InjectView(R.id.divider_pinner)
        View mDividerPinner;
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.divider)
        View mDivider;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
