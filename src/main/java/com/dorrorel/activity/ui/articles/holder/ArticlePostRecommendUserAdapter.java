/*
 * Feeds a horizontal RecyclerView with recommended users followed by an optional "more" cell.
 * refreshData replaces the list and appends a marker entry when ten or more users arrive. View
 * type and binding are then chosen by position alone: positions 0 to 9 are user rows, and position
 * 10 onward is the more cell. The forum id goes to every holder created here, and the owning
 * RecyclerView is passed to each user row it binds.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.PostIrUserEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticlePostRecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed Object because it holds PostIrUserEntity items and, after them, a String marker.
     */
    private List<Object> mDataList = new ArrayList<>();
    private static final int VIEW_TYPE_USER = -1;
    private static final int VIEW_TYPE_USER_MORE = -2;
    private static final String TYPE_MORE_USER = "moreUser";
    private static final int RECOMMEND_USER_MAXCOUNT = 10;
    private RecyclerView mRv;
    private long mForumId;

    public ArticlePostRecommendUserAdapter(RecyclerView rv, long forumId) {
        this.mRv = rv;
        this.mForumId = forumId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_USER) {
            return new ArticlePostRecommendUserItemHolder(viewGroup, mForumId);
        }
        return new ArticlePostRecommendMoreHolder(viewGroup, mForumId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Uses the same position rule as getItemViewType, so each cast targets the holder class
        // onCreateViewHolder built for that type.
        if (i < RECOMMEND_USER_MAXCOUNT) {
            ((ArticlePostRecommendUserItemHolder) viewHolder).onBindView(viewHolder.itemView.getContext(), (PostIrUserEntity) mDataList.get(i), this, mRv, i);
        } else {
            ((ArticlePostRecommendMoreHolder) viewHolder).onBindView(viewHolder.itemView.getContext());
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Copies the entries into its own list rather than keeping dataList, so dataList must not be
     * null. The rv argument replaces the one given at construction.
     */
    public void refreshData(List<PostIrUserEntity> dataList, RecyclerView rv) {
        mDataList.clear();
        mDataList.addAll(dataList);
        // For example, 10 users give 11 entries with the marker at position 10, while 9 users give
        // 9 entries and no more cell.
        if (dataList.size() >= RECOMMEND_USER_MAXCOUNT) {
            mDataList.add("TYPE_MORE_USER");
        }

        this.mRv = rv;
        notifyDataSetChanged();
    }

    /**
     * Decides by position, not by the class of the entry.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < RECOMMEND_USER_MAXCOUNT) {
            return VIEW_TYPE_USER;
        }
        return VIEW_TYPE_USER_MORE;
    }
}
