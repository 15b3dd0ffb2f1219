/*
 * Shows brand items grouped under upper-cased letter headings in a sectioned list built on
 * AmazingAdapter. The incoming ForumLetterModel list becomes ordered (letter, brands) pairs held
 * in mCustomPairs. Every position method walks those pairs and adds up section sizes, which maps a
 * flat list position to a section index and an offset inside that section's brand list.
 * getAmazingView binds one brand row, while bindSectionHeader and configurePinnedHeader fill the
 * letter heading from getSections. update rebuilds the pairs into the same list and notifies
 * observers.
 */
package com.dorrorel.activity.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.model.ForumLetterModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;

public class CommunityClubAdapter extends AmazingAdapter {
    public static final String TAG = "CommunityClubAdapter";

    private Context mContext;
    private final int mPlaceResId;
    /**
     * Sections in display order: each pair's first is the heading text and its second is the
     * brands in that section. Summing the section sizes gives getCount and the position offsets.
     */
    private ArrayList<CustomPair<String, ArrayList<ForumLetterModel.ForumBrandModel>>> mCustomPairs;

    public CommunityClubAdapter(Context context, ArrayList<ForumLetterModel> data) {
        mContext = context;
        // This placeholder drawable is resolved once. It is used when a brand has no image URL,
        // and it is also Picasso's placeholder and error image.
        mPlaceResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        mCustomPairs = buildCustomPairs(data);
    }
    @Override
    protected void onNextPageRequested(int page) {
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // The heading is part of every row. It is shown only where the caller reports that a
        // section starts, and set to GONE elsewhere so it takes no space.
        View layoutPinner = view.findViewById(R.id.layout_pinner);
        if (displaySectionHeader) {
            layoutPinner.setVisibility(View.VISIBLE);
            TextView lSectionTitle = (TextView) layoutPinner.findViewById(R.id.text_pinner);
            lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
        } else {
            layoutPinner.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Each row is inflated once and its ViewHolder is kept in the tag, so recycled rows reuse
        // the holder instead of looking up the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_community_club, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ForumLetterModel.ForumBrandModel item = getItem(position);

        viewHolder.mTextName.setText(item.getName());
        String imageUrl = item.getImageUrl();
        // Cancelling any pending Picasso load first stops an earlier request for a recycled row
        // from replacing the placeholder later.
        if (TextUtils.isEmpty(imageUrl)) {
            Picasso.with(mContext).cancelRequest(viewHolder.mImageBrands);
            viewHolder.mImageBrands.setImageResource(mPlaceResId);
        } else {
            Picasso.with(mContext).load(imageUrl).placeholder(mPlaceResId).error(mPlaceResId).centerCrop().fit().into(viewHolder.mImageBrands);
        }

        // Theme backgrounds and colours are applied again on every bind, so a recycled row takes
        // the current values.
        viewHolder.mLayoutPinner.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        viewHolder.mTextPinner.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
        viewHolder.mDividerPinner.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        viewHolder.mTextName.setTextColor(UiUtils.getThemedResourceColorStateList(mContext, R.attr.text_color_of_content));
        viewHolder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        viewHolder.mLayoutItem.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        return convertView;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView lSectionHeader = (TextView) header.findViewById(R.id.text_pinner);
        lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps the section into 0..size-1. With sections A (3 items) and B (2), section 1 skips
        // A's 3 items and returns 3; section 5 is clamped to 1 and also returns 3. With no
        // sections the loop never runs and the method returns 0.
        if (section < 0) section = 0;
        if (section >= mCustomPairs.size() - 1) {
            section = mCustomPairs.size() - 1;
        }
        int currentPosition = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (section == i) {
                return currentPosition;
            }
            currentPosition += mCustomPairs.get(i).second.size();
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // With sections A (3) and B (2), position 4 fails 4<3, then preCount becomes 3 and 4<5
        // matches, giving section 1. Positions past the last section fall back to 0.
        int preCount = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (position >= preCount && position < mCustomPairs.get(i).second.size() + preCount) {
                return i;
            }
            preCount += mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    @Override
    public String[] getSections() {
        // The array is indexed like mCustomPairs, so a result of getSectionForPosition can index
        // it directly.
        String[] res = new String[mCustomPairs.size()];
        for (int i = 0; i < mCustomPairs.size(); i++) {
            res[i] = mCustomPairs.get(i).first;
        }
        return res;
    }

    public void update(ArrayList<ForumLetterModel> data) {
        ArrayList<CustomPair<String, ArrayList<ForumLetterModel.ForumBrandModel>>> customPairs = buildCustomPairs(data);
        // Clears and refills the existing list instead of replacing the field, so the same list
        // instance stays in use.
        mCustomPairs.clear();
        mCustomPairs.addAll(customPairs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The total is the sum of all section sizes; headings do not count as separate rows.
        int count = 0;
        ArrayList<ForumLetterModel.ForumBrandModel> items;
        for (CustomPair<String, ArrayList<ForumLetterModel.ForumBrandModel>> pair : mCustomPairs) {
            items = pair.second;
            count += items.size();
        }
        return count;
    }

    @Override
    public ForumLetterModel.ForumBrandModel getItem(int position) {
        // Uses the same walk as getSectionForPosition. With A (3) and B (2), position 4 returns
        // B's item at index 1. A position past the last section leaves item null.
        int startPostion = 0;
        ForumLetterModel.ForumBrandModel item = null;
        ArrayList<ForumLetterModel.ForumBrandModel> items;
        for (CustomPair<String, ArrayList<ForumLetterModel.ForumBrandModel>> pair : mCustomPairs) {
            items = pair.second;
            if (position >= startPostion && position < items.size() + startPostion) {
                item = items.get(position - startPostion);
                break;
            }
            startPostion += items.size();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ArrayList<CustomPair<String, ArrayList<ForumLetterModel.ForumBrandModel>>> buildCustomPairs(ArrayList<ForumLetterModel> data) {
        ArrayList<CustomPair<String, ArrayList<ForumLetterModel.ForumBrandModel>>> customPairs = new ArrayList<>();
        // Null data yields an empty section list. Each letter is upper-cased for the heading, and
        // the model's brand list becomes that section's items.
        if (null != data) {
            for (ForumLetterModel model : data) {
                String letter = model.getLetter().toUpperCase();
                ArrayList<ForumLetterModel.ForumBrandModel> brands = model.getBrands();
                CustomPair<String, ArrayList<ForumLetterModel.ForumBrandModel>> customPair = new CustomPair<>(letter, brands);
                customPairs.add(customPair);
            }
        }
        return customPairs;
    }

    static class ViewHolder {
        @InjectView(R.id.layout_pinner)
        LinearLayout mLayoutPinner;
        @InjectView(R.id.text_pinner)
        TextView mTextPinner;
        @InjectView(R.id.divider_pinner)
        View mDividerPinner;
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.image_brands)
        ImageView mImageBrands;
        @InjectView(R.id.divider)
        View mDivider;
        @InjectView(R.id.layout_item_community_club)
        LinearLayout mLayoutItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
