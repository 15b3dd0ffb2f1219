/*
 * Feeds a hot-post list to a RecyclerView in which post entities share mListData with one marker
 * string that stands for a row of recommended users. Each call to add appends a page of posts. On
 * the first page only, when there are more than three recommended users, add also inserts the
 * marker at index 5, or at the end if the list is shorter. getViewType picks a recommend-user,
 * big-image or hot-post holder for each row. Both the hot-post and the recommend-user holders
 * receive the adapter's item click listener, cast to their own listener interfaces.
 */
package com.dorrorel.activity.ui.xbb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.xbb.inter.CommunityPostListener;
import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityBigImageHolder;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityHotPostHolder;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserHolder;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.FilterPosts;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 热门帖子列表
 */

public class CommunityHotPostListAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Holds only the page most recently passed to add, since add clears it first.
     */
    private final List<BaseFeedEntity> items = new ArrayList();
    /**
     * The marker entry in mListData; rows are identified by comparing its string value.
     */
    private static final String POSITION_RECOMMEND_TEXT = "iruser";
    private static final int VIEW_RECOMMEND_USER = -1;
    private static final int VIEW_NORMAL = -2;
    private static final int VIEW_BIG_IMAGE = -3;
    /**
     * The index at which the marker is inserted when the list is long enough.
     */
    private static final int IR_USER_POSTION = 5; // 推荐用户的位置
    public static final int RECOMMEND_USER_COUNT_MINIMUM = 3;
    private FilterPosts mHotPostList;
    private List<Object> mListData = new ArrayList<>();
    private List<PostIrUserEntity> mIrUserList = new ArrayList<>();

    public CommunityHotPostListAdapter(FilterPosts items) {
        add(items);
    }

    /**
     * Emptying mListData makes the following add treat the data as a first page, so the recommend
     * row can be inserted again.
     */
    public void update(FilterPosts items) {
        this.items.clear();
        this.mListData.clear();
        this.mIrUserList.clear();
        add(items);
        notifyDataSetChanged();
    }

    /**
     * The inserted range is measured from the change in item count. Example: 12 rows and a page of
     * 10 posts give a range starting at 12 with 10 rows. On an empty list with 4 users, the marker
     * counts too, making 11 rows.
     */
    public void addMore(FilterPosts items) {
        final int oldCount = getItemCount();
        add(items);
        notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
    }

    /**
     * mHotPostList always takes the latest argument, null included.
     */
    private void add(FilterPosts items) {
        mHotPostList = items;
        this.items.clear();
        // Read before appending, because afterwards the list is no longer empty.
        final boolean firstPage = this.mListData.isEmpty();
        if (items != null && items.getItems() != null && !items.getItems().isEmpty()) {
            this.items.addAll(items.getItems());
            this.mListData.addAll(this.items);
        }
        // 如果推荐用户列表>3,插入到第5个位置
        if (firstPage && items != null && items.getIrUserList() != null && items.getIrUserList().size() > RECOMMEND_USER_COUNT_MINIMUM) {
            mIrUserList.addAll(items.getIrUserList());
            // Example: 4 posts put the marker at index 4, after them; 9 posts put it at index 5,
            // before the sixth post.
            mListData.add((mListData.size() <= IR_USER_POSTION ? mListData.size() : IR_USER_POSTION), POSITION_RECOMMEND_TEXT);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_RECOMMEND_USER) {
            return new CommunityIrUserHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_NORMAL) {
            // Every type other than the two checked, including VIEW_BIG_IMAGE, gets a big-image
            // holder.
            return new CommunityHotPostHolder(parent.getContext(), parent);
        } else {
            return new CommunityBigImageHolder(parent.getContext(), parent);
        }
    }

    /**
     * The type is recomputed from the item, so the cast matches the holder that onCreateViewHolder
     * created.
     */
    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        int viewType = getViewType(position);
        if (viewType == VIEW_NORMAL) {
            CommunityHotPostHolder hotPostHolder = (CommunityHotPostHolder) holder;
            // The item click listener must implement CommunityPostListener here and
            // CommunityUserListener for the recommend row; any other type fails a cast.
            hotPostHolder.setListener((CommunityPostListener) getItemClickListener());
            // Reads mListData directly, which is the same source that getItem uses.
            hotPostHolder.onBindData(holder .itemView .getContext(), (PostEntity) mListData.get(position));
        } else if (viewType == VIEW_RECOMMEND_USER) {
            CommunityIrUserHolder irUserHolder = (CommunityIrUserHolder) holder;
            irUserHolder.setListener((CommunityUserListener) getItemClickListener());
            irUserHolder.onBindView(holder .itemView .getContext(), mIrUserList);
        } else {
            ((CommunityBigImageHolder) holder) .bindData(context, (PostEntity) getItem(position), true);
        }
    }

    @Override
    public Object getItem(int position) {
        return mListData .get(position);
    }

    @Override
    public int getViewType(int position) {
        Object object = getItem(position);
        // Any item whose string form equals the marker text is taken as the recommend row.
        if (object != null && String.valueOf(object).equals(POSITION_RECOMMEND_TEXT)) {
            return VIEW_RECOMMEND_USER;
        } else if (object instanceof PostEntity && (((PostEntity) object) .getSubType() == 6 || ((PostEntity) object) .isBigPic())) {
            return VIEW_BIG_IMAGE;
        } else {
            return VIEW_NORMAL;
        }
    }

    @Override
    public int getCount() {
        return mListData .size();
    }

    public FilterPosts getHotPostList() {
        return mHotPostList;
    }

    /**
     * Returns the live list; changes made through it send no notify calls.
     */
    public List<Object> getListData() {
        return mListData;
    }

    public List<PostIrUserEntity> getIrUserList() {
        return mIrUserList;
    }

    /**
     * Stores the caller's list itself, so later changes by either side affect both, and the
     * helpers below then iterate it.
     */
    public void setIrUserList(List<PostIrUserEntity> irUserList) {
        this.mIrUserList = irUserList;
    }

    /**
     * Flags every entry with this uid as loading; no row is refreshed here.
     */
    public void setLoadingStatus(long uid) {
        for (PostIrUserEntity irUserEntity:mIrUserList){
            if(irUserEntity != null && irUserEntity.getUid() == uid){
                irUserEntity.setLoading(true);
            }
        }
    }

    public void restoreLoadingStatus(long uid) {
        for (PostIrUserEntity irUserEntity:mIrUserList){
            if(irUserEntity != null && irUserEntity.getUid() == uid){
                irUserEntity.setLoading(false);
            }
        }
    }

    /**
     * Stores the new follow status and clears loading, which ends the state set by
     * setLoadingStatus.
     */
    public void updateFollowStatus(long uid,int followStatus) {
        for (PostIrUserEntity irUserEntity:mIrUserList){
            if(irUserEntity != null && irUserEntity.getUid() == uid){
                irUserEntity.setFollowStatus(followStatus);
                irUserEntity.setLoading(false);
            }
        }
    }

    /**
     * True if any entry with this uid has follow status 1 or 3; the loop does not stop at the
     * first match, and a uid that is absent gives false.
     */
    public boolean isFollow(long uid) {
        boolean mFollow = false;
        for (PostIrUserEntity irUserEntity:mIrUserList){
            if(irUserEntity != null && irUserEntity.getUid() == uid){
                if (irUserEntity.getFollowStatus() == 1 || irUserEntity
                        .getFollowStatus() == 3){
                    mFollow =  true;
                }
            }
        }
        return mFollow;
    }

    /**
     * Removes every marker row but keeps mIrUserList; the whole list is refreshed because the
     * removed positions are not recorded.
     */
    public void removeIrUser(){
        Iterator<Object> it = mListData .iterator();
        while(it .hasNext()){
            Object object = it .next();
            if(POSITION_RECOMMEND_TEXT .equals(String .valueOf(object))){
                it .remove();
            }
        }
        notifyDataSetChanged();
    }

}
