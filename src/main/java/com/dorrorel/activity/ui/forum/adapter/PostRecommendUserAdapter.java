/*
 * Feeds a horizontal row of recommended users. The first ten positions bind PostIrUserEntity items
 * into PostRecommendUserItemHolder, and later positions bind a trailing "more" cell. refreshData
 * replaces the list, appends a marker entry when ten or more users arrive, and stores the
 * RecyclerView that each user holder receives. The listener from setListener is handed to every
 * holder it binds.
 */
package com.dorrorel.activity.ui.forum.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.forum.holder.PostRecommendMoreHolder;
import com.dorrorel.activity.ui.forum.holder.PostRecommendUserItemHolder;
import com.dorrorel.data.entity.PostIrUserEntity;

import java.util.ArrayList;
import java.util.List;

public class PostRecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both view types are chosen from the position alone, not from the element stored there.
     */
    private static final int VIEW_TYPE_USER = -1;
    private static final int VIEW_TYPE_USER_MORE = -2;
    private static final int RECOMMEND_USER_MAXCOUNT = 10;
    private List<Object> mDataList = new ArrayList<>();
    private PostListAdapter.OnPostListItemClickListener mListener;
    private RecyclerView mRv;
    private static final String TYPE_MORE_USER = "moreUser";

    public PostRecommendUserAdapter(RecyclerView rv) {
        mRv = rv;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_USER) {
            return new PostRecommendUserItemHolder(parent);
        }
        return new PostRecommendMoreHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same test as getItemViewType, so each cast matches the holder type
        // onCreateViewHolder created for that position.
        if (position < RECOMMEND_USER_MAXCOUNT) {
            PostRecommendUserItemHolder realHolder = (PostRecommendUserItemHolder) holder;
            realHolder.onBindView(holder.itemView.getContext(), (PostIrUserEntity) mDataList.get(position), this, mRv, position);
            realHolder.setListener(mListener);
        } else {
            PostRecommendMoreHolder realHolder = (PostRecommendMoreHolder) holder;
            realHolder.onBindView(holder.itemView.getContext());
            realHolder.setListener(mListener);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < RECOMMEND_USER_MAXCOUNT) {
            return VIEW_TYPE_USER;
        }
        return VIEW_TYPE_USER_MORE;
    }

    public void refreshData(List<PostIrUserEntity> data, RecyclerView recyclerView) {
        mDataList.clear();
        mDataList.addAll(data);
        // Example: 10 users give 11 items, with the marker at position 10 shown as the "more"
        // cell. 9 users give 9 items and no marker.
        if (data.size() >= RECOMMEND_USER_MAXCOUNT) {
            mDataList.add("TYPE_MORE_USER");
        }
        // The stored RecyclerView is passed to each user holder's onBindView, together with this
        // adapter and the item position.
        mRv = recyclerView;
        notifyDataSetChanged();
    }

    public void setListener(PostListAdapter.OnPostListItemClickListener listener) {
        this.mListener = listener;
    }
}
