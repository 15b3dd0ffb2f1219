/*
 * Shows up to ten recommended users in a RecyclerView, followed by one trailing "more" cell when
 * the source list has ten or more users. refreshData copies the first ten entries and appends a
 * marker string. The view type, the holder choice and the binding all branch on whether the
 * position is below ten. Each bind hands the click listener and the current RecyclerView to the
 * holder.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostRecommendMoreHolder;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostRecommendUserItemHolder;
import com.dorrorel.data.entity.PostIrUserEntity;

import java.util.ArrayList;
import java.util.List;

public class NewPostRecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any view type other than VIEW_TYPE_USER makes onCreateViewHolder build the more holder.
     */
    private static final int VIEW_TYPE_USER = -1;
    private static final int VIEW_TYPE_USER_MORE = -2;
    /**
     * Positions below this cap are user cells; position 10 can only be the more cell.
     */
    private static final int RECOMMEND_USER_MAXCOUNT = 10;
    private static final String TYPE_MORE_USER = "moreUser";
    /**
     * Mixes PostIrUserEntity items with at most one trailing marker String, hence the Object
     * element type.
     */
    private List<Object> mDataList=new ArrayList<>();
    private NewPostListPagerAdapter.OnPostListPageItemClickListener mListener;
    private RecyclerView mRv;

    public NewPostRecommendUserAdapter(RecyclerView rv) {
        mRv = rv;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_USER) {
            return new NewPostRecommendUserItemHolder(parent);
        } else {
            return new NewPostRecommendMoreHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branching on position works because refreshData puts at most ten users first. For
        // example, with 15 input users, positions 0 to 9 bind users and position 10 binds the more
        // cell.
        if (position<RECOMMEND_USER_MAXCOUNT) {
            NewPostRecommendUserItemHolder itemHolder = (NewPostRecommendUserItemHolder) holder;
            itemHolder.onBindView(holder.itemView.getContext(), (PostIrUserEntity) mDataList.get(position), this, mRv, position);
            // Reapplied on every bind, so a recycled holder always uses the current mListener.
            itemHolder.setListener(mListener);
        } else {
            NewPostRecommendMoreHolder moreHolder = (NewPostRecommendMoreHolder) holder;
            moreHolder.onBindView(holder.itemView.getContext());
            moreHolder.setListener(mListener);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void refreshData(List<PostIrUserEntity> list, RecyclerView rv){
        mDataList.clear();
        // Keeps at most ten users: 15 users give 10 and 4 users give all 4. An empty list leaves
        // the adapter empty, and a null list throws.
        mDataList.addAll(list.subList(0, Math.min(list.size(), RECOMMEND_USER_MAXCOUNT)));
        // The check is >= rather than >, so exactly 10 users still get a more cell at position 10,
        // making 11 items.
        if(list.size()>=RECOMMEND_USER_MAXCOUNT){
            mDataList.add("TYPE_MORE_USER");
        }
        // Replaces the RecyclerView from the constructor; later binds pass this one to the user
        // holders.
        mRv = rv;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < RECOMMEND_USER_MAXCOUNT) {
            return VIEW_TYPE_USER;
        } else {
            return VIEW_TYPE_USER_MORE;
        }
    }

    public void setListener(NewPostListPagerAdapter.OnPostListPageItemClickListener listener) {
        mListener = listener;
    }
}
