/*
 * Lists forum choices for a search filter, one row per forum with a name and an indicator, and
 * marks the selected forum. The items are copied once in the constructor and never changed
 * afterwards. setForumId stores the selection in a field that every holder reads while binding, so
 * a new id appears only on rows bound after the call. An id of -1 marks the first row instead of a
 * matching forum.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.SearchForumInfo;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterForumAdapter extends SmartRecyclerAdapter<SearchForumInfo, SearchFilterForumAdapter.ForumInfoHolder> {

    /**
     * Selected forum id, where -1 means "mark position 0". It is 0 until set, so any forum whose
     * id is 0 starts out marked.
     */
    private int mForumId;
    private List<SearchForumInfo> items = new ArrayList<>();

    /**
     * Null or empty input leaves the list empty; the references go into a private list, so the
     * caller's later adds or removals are not seen.
     */
    public SearchFilterForumAdapter(List<SearchForumInfo> items) {
        if(items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    public void setForumId(int forumId) {
        mForumId = forumId;
    }

    @Override
    protected ForumInfoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The row is not attached to parent here; RecyclerView attaches it itself.
        return new ForumInfoHolder(inflater.inflate(R.layout.item_search_filter, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ForumInfoHolder holder, int position) {
        holder.onBindView(context, getItem(position), position);
    }

    @Override
    public SearchForumInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Non-static, so onBindView reads the adapter's current mForumId.
     */
    class ForumInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_indicator)
        View mIndicator;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        ForumInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindView(Context context, SearchForumInfo data, int position) {
            mTvName.setText(data.getForumName());

            // Example: with mForumId -1, row 0 is marked whatever its forum id; with mForumId 7,
            // only the row whose getForumId() returns 7 is marked.
            if(mForumId == -1 && position == 0) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else if (mForumId == data.getForumId()) {
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                // Each branch sets both the colour and the visibility, because a recycled holder
                // still shows the state of its previous row.
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                mIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }
}
