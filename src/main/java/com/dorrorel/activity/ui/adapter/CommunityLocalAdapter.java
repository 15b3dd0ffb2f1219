/*
 * Lists forums grouped under category headings in a sectioned list built on AmazingAdapter.
 * ForumLocalModel entries become ordered (category, forums) pairs in mCustomPairs. The position
 * methods sum section sizes to map a flat position to a section index and an item inside that
 * section. getAmazingView binds one forum name per row. bindSectionHeader and
 * configurePinnedHeader fill the heading from getSections, and update refills the pairs and
 * notifies observers.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.model.ForumLocalModel;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;

public class CommunityLocalAdapter extends AmazingAdapter {
    public static final String TAG = "ForumLocalAdapter";

    private Context mContext;
    /**
     * Each pair holds a heading string as first and that category's forums as second. Summing the
     * sizes of all pairs gives getCount.
     */
    private ArrayList<CustomPair<String, ArrayList<ForumModel>>> mCustomPairs;

    public CommunityLocalAdapter(Context context, ArrayList<ForumLocalModel> data) {
        this.mContext = context;
        mCustomPairs = buildCustomPairs(data);
    }

    @Override
    protected void onNextPageRequested(int page) {
    }

    @Override
    protected void bindSectionHeader(View view, int position,
                                     boolean displaySectionHeader) {
        // The heading shows only where a section starts. It is set to GONE elsewhere so the row
        // leaves no gap.
        View layoutPinner = view.findViewById(R.id.layout_pinner);
        if (displaySectionHeader) {
            layoutPinner.setVisibility(View.VISIBLE);
            TextView lSectionTitle = (TextView) layoutPinner.findViewById(R.id.text_pinner);
            lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
        } else {
            layoutPinner.setVisibility(View.GONE);
        }
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // On first inflation, the name view's height is set to the club item height dimension.
        // When the layout gives no params, full-size MATCH_PARENT params are created first.
        // Recycled rows keep this height because it is set only here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_area_picker, null);
            viewHolder = new ViewHolder(convertView);
            ViewGroup.LayoutParams layoutParams = viewHolder.mTextName.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.item_height_of_community_club);
            viewHolder.mTextName.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem returns null past the last section, so the position must be below getCount.
        ForumModel model = getItem(position);
        String name = model.getName();
        viewHolder.mTextName.setText(name);

        // Theme resources are applied again on every bind, so recycled rows take the current
        // values.
        viewHolder.mLayoutPinner.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        viewHolder.mTextPinner.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
        viewHolder.mDividerPinner.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        viewHolder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        viewHolder.mTextName.setTextColor(UiUtils.getThemedResourceColorStateList(mContext, R.attr.text_color_of_content));
        viewHolder.mTextName.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        return convertView;
    }

    // This is used to configure the header view
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView lSectionHeader = (TextView) header.findViewById(R.id.text_pinner);
        lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps the section into 0..size-1. With categories X (4 items) and Y (1), section 1
        // returns 4, and any larger section also returns 4. An empty list returns 0.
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
        // With X (4) and Y (1), position 4 fails 4<4, then preCount becomes 4 and 4<5 matches,
        // giving section 1. Out-of-range positions give 0.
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
        // The array is indexed like mCustomPairs, which matches the results of
        // getSectionForPosition.
        String[] res = new String[mCustomPairs.size()];
        for (int i = 0; i < mCustomPairs.size(); i++) {
            res[i] = mCustomPairs.get(i).first;
        }
        return res;
    }

    @Override
    public int getCount() {
        // Counts only the forum items; headings add no rows.
        int count = 0;
        ArrayList<ForumModel> items;
        for (CustomPair<String, ArrayList<ForumModel>> pair : mCustomPairs) {
            items = pair.second;
            count += items.size();
        }
        return count;
    }

    @Override
    public ForumModel getItem(int position) {
        // With X (4) and Y (1), position 2 returns X's item at index 2. A position past all
        // sections returns null.
        int startPostion = 0;
        ForumModel item = null;
        ArrayList<ForumModel> items;
        for (CustomPair<String, ArrayList<ForumModel>> pair : mCustomPairs) {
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

    public void update(ArrayList<ForumLocalModel> data) {
        ArrayList<CustomPair<String, ArrayList<ForumModel>>> customPairs = buildCustomPairs(data);
        // The same list instance is kept; its contents are replaced before observers are notified.
        mCustomPairs.clear();
        mCustomPairs.addAll(customPairs);
        notifyDataSetChanged();
    }

    private ArrayList<CustomPair<String, ArrayList<ForumModel>>> buildCustomPairs(ArrayList<ForumLocalModel> data) {
        ArrayList<CustomPair<String, ArrayList<ForumModel>>> customPairs = new ArrayList<>();
        // Null data gives an empty list. The category string is used as the heading exactly as
        // given, without the upper-casing that CommunityClubAdapter applies to letters.
        if (null != data) {
            for (ForumLocalModel model : data) {
                String letter = model.getCategory();
                ArrayList<ForumModel> brands = model.getForumModels();
                CustomPair<String, ArrayList<ForumModel>> customPair = new CustomPair<>(letter, brands);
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
        @InjectView(R.id.divider)
        View mDivider;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
