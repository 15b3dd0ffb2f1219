/*
 * Feeds a filtered community post list to a RecyclerView, mixing post entities with one marker
 * string that stands for a row of recommended users. add appends each page's posts to mListData.
 * Only on the first page, and only when there are more than three recommended users, it also
 * inserts the marker at index 5, or at the end when there are fewer posts. getViewType inspects
 * each mListData entry to choose a recommend-user, big-image or normal post holder. The follow and
 * loading helpers change mIrUserList entries in place, and the caller must trigger a rebind for
 * the change to show.
 */
package com.dorrorel.activity.ui.xbb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityBigImageHolder;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserHolder;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityPostHolder;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.FilterPosts;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 筛选帖子列表
 */

public class CommunityFilteredPostAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Holds only the most recent page's posts, because add clears it each time; addMore uses its
     * size as the number of inserted rows.
     */
    private final List<BaseFeedEntity> posts = new ArrayList();
    /**
     * The marker stored in mListData in place of an entity; rows are recognised by comparing its
     * string value.
     */
    private static final String POSITION_RECOMMEND_TEXT = "iruser";
    /**
     * View type codes returned by getViewType and received back in onCreateViewHolder.
     */
    private static final int VIEW_RECOMMEND_USER = -1;
    private static final int VIEW_NORMAL = -2;
    private static final int VIEW_BIG_IMAGE = -3;
    private static final int IR_USER_POSTION = 5; // 社区-汽车社区 - 邀请推荐人的位置
    public static final int RECOMMEND_USER_COUNT_MINIMUM = 3;
    private FilterPosts mPosts; //帖子+推荐用户数据
    private List<Object> mListData = new ArrayList<>(); //帖子+推荐用户列表
    private List<PostIrUserEntity> mIrUserList = new ArrayList<>(); //推荐用户列表

    public CommunityFilteredPostAdapter(FilterPosts items) {
        add(items);
    }

    /**
     * Clearing all three lists first makes the following add see an empty mListData and treat the
     * data as a first page again, marker included.
     */
    public void update(FilterPosts items) {
        posts.clear();
        mListData.clear();
        mIrUserList.clear();
        add(items);
        notifyDataSetChanged();
    }

    /**
     * Example: 10 rows, and a page of 20 posts adds 20 rows, which equals posts.size(), so only
     * the range is inserted. If the list was empty, 8 posts plus a marker add 9 rows, which is
     * more than 8, so the whole list is refreshed.
     */
    public void addMore(FilterPosts items) {
        final int oldCount = getItemCount();
        final int oldSize = getCount();
        add(items);
        if (getCount() - oldSize > posts.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldCount, posts.size());
        }
    }

    /**
     * mPosts is replaced even when items is null, so getData always returns the last page given.
     */
    private void add(FilterPosts items) {
        mPosts = items;
        posts.clear();
        // Must be read before posts are appended; afterwards the list is no longer empty.
        final boolean firstPage = mListData.isEmpty();
        if (items != null && items.getItems() != null && !items.getItems().isEmpty()) {
            posts.addAll(items.getItems());
            mListData.addAll(posts);
        }
        // 如果推荐用户列表>3,插入到第5个位置
        if (firstPage && items != null && items.getIrUserList() != null && items.getIrUserList().size() > RECOMMEND_USER_COUNT_MINIMUM) {
            mIrUserList.addAll(items.getIrUserList());
            // Example: 3 posts give size 3, which is at most 5, so the marker goes to index 3 at
            // the end. 12 posts put it at index 5, the sixth row.
            mListData.add((mListData.size() <= IR_USER_POSTION ? mListData.size() : IR_USER_POSTION), POSITION_RECOMMEND_TEXT);
        }
    }

    public FilterPosts getData() {
        return mPosts;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any type other than the two checked, including VIEW_BIG_IMAGE, gets a big-image holder.
        if (viewType == VIEW_RECOMMEND_USER) {
            return new CommunityIrUserHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_NORMAL) {
            return new CommunityPostHolder(parent.getContext(), parent);
        } else {
            return new CommunityBigImageHolder(parent.getContext(), parent);
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item, so it matches the holder that onCreateViewHolder
        // built for this position.
        int viewType = getViewType(position);
        if (viewType == VIEW_NORMAL) {
            CommunityPostHolder communityPostHolder = (CommunityPostHolder) holder;
            communityPostHolder.onBindView(holder.itemView.getContext(), (PostEntity) getItem(position));
        } else if (viewType == VIEW_RECOMMEND_USER) {
            CommunityIrUserHolder irUserHolder = (CommunityIrUserHolder) holder;
            // The adapter's item click listener must implement CommunityUserListener; any other
            // type fails this cast.
            irUserHolder.setListener((CommunityUserListener) getItemClickListener());
            irUserHolder.onBindView(holder.itemView.getContext(), mIrUserList);
        } else {
            Object object = getItem(position);
            ((CommunityBigImageHolder) holder).bindData(context, (PostEntity) object, false);
        }
    }

    @Override
    public int getViewType(int position) {
        Object object = getItem(position);
        // Any item whose string form equals the marker text is treated as the recommend row.
        if (object != null && String.valueOf(object).equals(POSITION_RECOMMEND_TEXT)) {
            return VIEW_RECOMMEND_USER;
        } else if (object instanceof PostEntity && (((PostEntity) object).getSubType() == 6 || ((PostEntity) object).isBigPic())) {
            return VIEW_BIG_IMAGE;
        } else {
            return VIEW_NORMAL;
        }
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public int getCount() {
        return mListData.size();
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
     * Copies the given entries into the existing list in place of its current content.
     */
    public void setIrUserList(List<PostIrUserEntity> irUserList) {
        if (mIrUserList == null) {
            mIrUserList = new ArrayList<>();
        } else {
            mIrUserList.clear();
            mIrUserList.addAll(irUserList);
        }
    }

    /**
     * Marks every entry with this uid as loading but does not refresh any row.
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
     * Stores the new follow status and clears the loading flag in one pass, which ends a request
     * started by setLoadingStatus.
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
     * True if any entry with this uid has follow status 1 or 3; the loop checks every entry, and
     * an unknown uid gives false.
     */
    public boolean isFollow(long uid) {
        boolean mFollow = false;
        for (PostIrUserEntity irUserEntity:mIrUserList){
            if(irUserEntity != null && irUserEntity.getUid() == uid){
                if (irUserEntity.getFollowStatus() == 1 || irUserEntity.getFollowStatus() == 3){
                    mFollow =  true;
                }
            }
        }
        return mFollow;
    }

    /**
     * Removes every marker row but leaves mIrUserList as it is; the removed positions are not
     * tracked, so the whole list is refreshed.
     */
    public void removeIrUser(){
        Iterator<Object> it = mListData.iterator();
        while(it.hasNext()){
            Object object = it.next();
            if(POSITION_RECOMMEND_TEXT.equals(String.valueOf(object))){
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

}
