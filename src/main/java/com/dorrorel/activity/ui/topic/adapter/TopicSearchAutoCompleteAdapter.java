/*
 * Shows auto-complete suggestions for a topic search as a flat list with one row layout. The
 * constructor and updateItems replace the rows, and clear empties them. Each row is bound by
 * AssociativeHolder, which also reads items to tell whether it is the last row. A row with no
 * title and a thid of 0 is drawn as an error placeholder instead of as a topic.
 */
package com.dorrorel.activity.ui.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.TopicSearch;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchAutoCompleteAdapter extends SmartRecyclerAdapter<TopicSearch, ViewHolder> {
    public List<TopicSearch> items = new ArrayList<>();

    public TopicSearchAutoCompleteAdapter(List<TopicSearch> data) {
        updateItems(data);
    }

    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TopicSearch getItem(int position) {
        // Returns null when there are no rows instead of indexing into an empty list.
        if (items.isEmpty()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Every row has the same type, so onCreateViewHolder ignores viewType.
     */
    @Override
    public int getViewType(int position) {
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic_fragment_search_associative, parent, false);
        return new AssociativeHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, ViewHolder holder, int position) {
        // Only holders that implement RecyclerHolderBinder are bound, and AssociativeHolder is the
        // one created here.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(context, getItem(position));
        }
    }

    /**
     * Clears first in every case, so null or an empty list leaves the adapter empty; rows are
     * copied, not kept by reference.
     */
    public void updateItems(List<TopicSearch> data) {
        items.clear();
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Adds a clearData callback, which takes the clicked view, on top of item clicks.
     */
    public interface OnFooterClickListener<Item> extends OnItemClickListener<Item> {
        void clearData(View view);
    }

    /**
     * Declared as an inner, non-static class so that binding can read the outer adapter's items
     * size.
     */
    public class AssociativeHolder extends ViewHolder implements RecyclerHolderBinder<TopicSearch> {
        @BindView(com.dorrorel.comp.db.R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_num)
        public TextView mTvNum;
        @BindView(R.id.tv_error)
        public TextView mTvError;
        @BindView(com.dorrorel.comp.db.R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.rl_price)
        public LinearLayout mRlPrice;
        @BindView(R.id.view_left)
        public View mViewLeft;
        @BindView(com.dorrorel.data.R.id.view_divider)
        public View mViewDivider;

        public AssociativeHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, TopicSearch item) {
            if (TextUtil.isEmpty(item.getTitle()) && item.getThid() == 0){//error 展示占位图
                mRlPrice.setVisibility(View.GONE);
                mTvError.setVisibility(View.VISIBLE);
                mViewDivider.setVisibility(View.INVISIBLE);
                mViewLeft.setVisibility(View.INVISIBLE);
            }else{
                mRlPrice.setVisibility(View.VISIBLE);
                mTvError.setVisibility(View.GONE);

                // Titles are wrapped in hash marks, e.g. a title of news becomes #news#; an empty
                // title clears the text so that a recycled row shows nothing stale.
                if (!TextExtensionKt.isEmpty(item.getTitle())) {
                    mTvTitle.setText("#" +item.getTitle() + "#");
                }else{
                    mTvTitle.setText("");
                }

                // The views value is put into the text_topic_num format string; when views is
                // empty the text is cleared.
                if (!TextExtensionKt.isEmpty(item.getViews())) {
                    mTvNum.setText(String.format(context.getResources().getString(R.string.text_topic_num), item.getViews()));
                }else {
                    mTvNum.setText("");
                }

                // An empty message both hides and clears the content, so the row collapses.
                if (!TextUtil.isEmpty(item.getMessage())) {
                    mTvContent.setText(item.getMessage());
                    mTvContent.setVisibility(View.VISIBLE);
                } else {
                    mTvContent.setVisibility(View.GONE);
                    mTvContent.setText("");
                }

                // The last row, e.g. position 2 of 3 rows, shows the full divider and hides the
                // left separator, and every other row does the reverse; because this depends on
                // position, updateItems redraws all rows through notifyDataSetChanged.
                if (getAdapterPosition() == TopicSearchAutoCompleteAdapter.this.items.size() - 1){
                    mViewDivider.setVisibility(View.VISIBLE);
                    mViewLeft.setVisibility(View.INVISIBLE);
                }else {
                    mViewDivider.setVisibility(View.INVISIBLE);
                    mViewLeft.setVisibility(View.VISIBLE);
                }
            }
        }

    }

}
