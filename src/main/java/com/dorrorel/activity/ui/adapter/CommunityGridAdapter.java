/*
 * Feeds a grid of forum names whose first two cells are empty spacers. Two null entries go to the
 * front of the data list, both in the constructor and in update. getItemViewType marks positions 0
 * and 1 as type 0, so getView draws plain spacer views there and forum cells everywhere else.
 * isEnabled turns the spacer cells off.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

public class CommunityGridAdapter extends BaseAdapter {

    private static final String TAG = "ForumListAdapter";
    private Context mContext;
    private ArrayList<ForumModel> mData;

    /**
     * Inserts the two leading nulls into the list that is passed in, so the caller's list itself
     * grows by two. Null data stays null and counts as zero rows.
     */
    public CommunityGridAdapter(Context context, ArrayList<ForumModel> data) {
        mContext = context;
        mData = data;
        if (null != mData) {
            mData.add(0, null);
            mData.add(0, null);
        }
    }

    /**
     * Repeats the constructor's insertion, so each call adds two nulls at the front of the list it
     * is given.
     */
    public void update(ArrayList<ForumModel> data) {
        mData = data;
        if (null != mData) {
            mData.add(0, null);
            mData.add(0, null);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ForumModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A type 0 cell is a bare View as wide as its parent. Its height is the header height
        // minus the line spacing: for example, 100 px minus 10 px gives a 90 px spacer.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = new View(mContext);
                int headerRecommendForumHeight = mContext.getResources().getDimensionPixelSize(R.dimen.height_header_recommend_forum);
                int horizontalLineSpaceForum = mContext.getResources().getDimensionPixelSize(R.dimen.height_horizontal_line_space_forum);
                int measuredHeight = (headerRecommendForumHeight - horizontalLineSpaceForum);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, measuredHeight);
                convertView.setLayoutParams(layoutParams);
                // The tag holds the view itself, so a recycled spacer comes back unchanged.
                convertView.setTag(convertView);
            } else {
                convertView = (View) convertView.getTag();
            }
        } else if (getItemViewType(position) == 1 ||
                (position % 2 != 0 && getItemViewType(position) == 2)) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_find_forum, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A null entry past the spacers keeps its cell but makes it INVISIBLE, so the cell
            // still holds its place in the grid.
            final ForumModel forumModel = getItem(position);
            if (null != forumModel) {
                convertView.setVisibility(View.VISIBLE);
                String name = forumModel.getName();
                int normalTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_normal_forum_item);
                int smallTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_small_forum_item);
                // Names of ten or more characters use the smaller text size, while a
                // five-character name keeps the normal size. Both sizes are pixel dimensions,
                // hence COMPLEX_UNIT_PX.
                if (name.length() >= 10) {
                    holder.mTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                } else {
                    holder.mTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                }
                holder.mTextLeft.setText(name);
                holder.mTextLeft.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_hint, R.color.color_858a95));
                holder.mTextLeft.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_subscribe, R.drawable.bg_subscribe_news));
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        //如果是space则返回0
        if (position == 0 || position == 1) {
            // Positions 0 and 1 are the spacers; every other position is type 1.
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only type 1 cells can be clicked or selected, so the spacers stay inert.
        if (getItemViewType(position) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the cell's name TextView, which ButterKnife binds in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextLeft;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
