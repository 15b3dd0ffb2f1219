/*
 * Builds one flat row list for a forum post feed from several sources and maps each row to a view
 * holder by its runtime type. refreshData lays rows out in order: ads and the first two top posts,
 * an expand/collapse tip when more top posts exist, a sub-forum row, a divider, then bidding-win
 * and regular posts with a recommended-user marker string slotted in. openTopList and closeTopList
 * splice the folded top posts in and out at topSizeWhenClosed, which refreshData sets. The
 * recommended-user entries live apart from the rows, are handed to their holder at bind time, and
 * are mutated in place by the status methods.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.viewholder.Line10dpHolder;
import com.dorrorel.activity.ui.discovery.viewholder.SubForumMultiHolder;
import com.dorrorel.activity.ui.discovery.viewholder.SubForumSingleHolder;
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter;
import com.dorrorel.activity.ui.forum.holder.PostHolder;
import com.dorrorel.activity.ui.forum.holder.PostRecommendUserHolder;
import com.dorrorel.activity.ui.forum.holder.TopPostHolder;
import com.dorrorel.activity.ui.forum.holder.TopPostOpenHolder;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.BiddingWinEntity;
import com.dorrorel.data.entity.Post;
import com.dorrorel.data.entity.PostAds;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.entity.SubForum;
import com.dorrorel.data.entity.TopPost;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostListPagerAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getViewType; 5 and 6 come from SubForumItem.getType, and an
     * unmatched row yields -1, for which onCreateViewHolder returns null.
     */
    private static final int VIEW_TYPE_TOP_POST = 1;
    private static final int VIEW_TYPE_OPEN_TIP = 2;
    private static final int VIEW_TYPE_LINE = 3;
    private static final int VIEW_TYPE_POST = 4;
    private static final int VIEW_TYPE_SUB_FORUM_SINGLE = 5;
    private static final int VIEW_TYPE_SUB_FORUM_MULTI = 6;

    /**
     * Negative, so it is distinct from the positive ids above.
     */
    private static final int VIEW_RECOMMEND_USER = -5;

    /**
     * Number of top posts visible while folded; the rest stay only in topList until openTopList
     * inserts them.
     */
    private static final int TOP_LIST_SHOW_WHEN_CLOSED = 2;

    /**
     * irUsers must hold more than this many entries, so at least 4, for the marker row to be
     * inserted.
     */
    public static final int RECOMMEND_USER_COUNT_MINIMUM = 3;

    /**
     * Index in data for the marker string; it is inserted while data holds only posts, so it lands
     * before the third post and then shifts down as ads and top rows are inserted ahead of it.
     */
    private static final int IR_USER_POSTION = 2;
    /**
     * Marker stored directly in data; getViewType and removeIrUser recognise it by comparing
     * String.valueOf of each row with this text.
     */
    public static final String POSITION_RECOMMEND_TEXT = "iruser";

    /**
     * Bidding-win posts followed by regular posts, extended by addMore; data holds the same
     * objects.
     */
    private final List<Post> posts = new ArrayList<>();

    private final List<PostAds> ads = new ArrayList<>();

    private List<Object> data = new ArrayList<>(); // 总data
    /**
     * Full top post list including the folded ones; it is replaced only when refreshData receives
     * a non-empty topPosts.
     */
    private List<TopPost> topList = new ArrayList<>(); // 可以折叠原始列表
    private OpenTip openTip; // 展开列表提示
    private List<PostIrUserEntity> mIrUserList = new ArrayList<>(); // 推荐达人列表
    private SubForumItem subForumItem;

    /**
     * 折叠状态下置顶列表（含广告）的实际size
     */
    private int topSizeWhenClosed = 0;

    public PostListPagerAdapter(Context context,
                                List<Post> posts,
                                List<TopPost> topPosts,
                                List<PostAds> ads,
                                List<PostIrUserEntity> irUsers,
                                List<BiddingWinEntity> pendingAwardsPosts,
                                List<SubForum> subForums) {
        refreshData(context, posts, topPosts, ads, irUsers, pendingAwardsPosts, subForums);
    }

    public List<Object> getData() {
        return data;
    }

    public void refreshData(Context context,
                            List<Post> posts,
                            List<TopPost> topPosts,
                            List<PostAds> ads,
                            List<PostIrUserEntity> irUsers,
                            List<BiddingWinEntity> pendingAwardsPosts,
                            List<SubForum> subForums) {

        // All three lists are cleared first, so a refresh replaces the rows rather than appending
        // to them.
        this.posts.clear();
        this.ads.clear();
        data.clear();

        // Bidding-win posts appear only when regular posts exist; each is copied field by field
        // into a new Post flagged with setBiddingWin(true) and placed ahead of the regular posts.
        if (posts != null && posts.size() != 0) {
            if (pendingAwardsPosts != null && !pendingAwardsPosts.isEmpty()) {
                for (BiddingWinEntity pendingAwardsPost : pendingAwardsPosts) {
                    Post post = new Post();
                    post.setPostId(pendingAwardsPost.getPostId());
                    post.setPostTitle(pendingAwardsPost.getPostTitle());
                    post.setPostType(pendingAwardsPost.getPostType());
                    post.setReplyCount(pendingAwardsPost.getReplyCount());
                    post.setAuthor(pendingAwardsPost.getAuthor());
                    post.setAuthorIcon(pendingAwardsPost.getAuthorIcon());
                    post.setUid(pendingAwardsPost.getUid());
                    post.setHasImage(pendingAwardsPost.getHasImage());
                    post.setTime(pendingAwardsPost.getTime());
                    post.setBiddingWin(true);
                    this.posts.add(post);
                }
            }
            this.posts.addAll(posts);
            data.addAll(this.posts);
        }

        if (mIrUserList != null){
            mIrUserList.clear();
            // Example: 4 recommended users and 3 posts give data [p0, p1, "iruser", p2]; with 3
            // users or only 2 posts the marker is skipped and mIrUserList stays empty.
            if (irUsers != null && irUsers.size() > RECOMMEND_USER_COUNT_MINIMUM
                    && data.size() > IR_USER_POSTION){
                mIrUserList.addAll(irUsers);
                data.add(IR_USER_POSTION,POSITION_RECOMMEND_TEXT);
            }
        }

        topSizeWhenClosed = 0;
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                // Exposure URLs of every ad are reported on each refresh, before the ads are
                // added.
                ExposeExtension.INSTANCE.exposeUrls(ads.get(i).getExposureUrl());
            }
            this.ads.addAll(ads);
            // Ads go to the very front, and topSizeWhenClosed starts at the ad count so later
            // inserts land after them.
            data.addAll(0, ads);

            topSizeWhenClosed = ads.size();
        }

        int i;
        // 存在精华（置顶）帖时，显示
        if (topPosts != null && topPosts.size() > 0) {
            topList.clear();
            topList.addAll(topPosts);

            // Example: 1 ad and 5 top posts give [ad, t0, t1] with topSizeWhenClosed 3; with 2 top
            // posts both are shown and no tip follows.
            if (topList.size() > TOP_LIST_SHOW_WHEN_CLOSED) { // 显示置顶前2条
                data.addAll(topSizeWhenClosed, topPosts.subList(0, TOP_LIST_SHOW_WHEN_CLOSED));
                topSizeWhenClosed += TOP_LIST_SHOW_WHEN_CLOSED;
            } else {
                data.addAll(topSizeWhenClosed, topPosts);
                topSizeWhenClosed += topPosts.size();
            }

            // i is the next insert slot after the visible top rows and moves past the tip when one
            // is added.
            i = topSizeWhenClosed;

            if (topList.size() > TOP_LIST_SHOW_WHEN_CLOSED) {
                openTip = new OpenTip(context);
                // The tip starts closed, matching the folded layout just built.
                openTip.close();
                data.add(i, openTip);
                i++;
            }

            // 没有任何帖子被加载就别显示分割线
            if (this.posts.size() > 0 || (subForums != null && subForums.size() > 0)) {
                Line10dpHolder.Builder builder = new Line10dpHolder.Builder(true, true);
                data.add(i, builder);
            }
        } else {
            // Without top posts the sub-forum row goes to index 0, ahead of any ads, and gets its
            // own divider at index 1.
            i = 0;
        }

        if (subForums != null && subForums.size() > 0) {

            List<SubForum> subForumList = subForums;
            // At most five sub-forums are shown; subList is a view onto the caller's list.
            if (subForums.size() > 5 ) {
                 subForumList = subForums.subList(0, 5);
            }
            SubForumItem subForumItem = new SubForumItem(subForumList);

                // Inserting at i pushes the divider added above one slot down. Example with 1 ad,
                // 5 top posts, 1 sub-forum and posts: [ad, t0, t1, tip, subForum, line, p0, ...].
                data.add(i, subForumItem);
                if (i == 0) {
                    Line10dpHolder.Builder builder = new Line10dpHolder.Builder(true, true);
                    data.add(i + 1, builder);
                }

        }
        notifyDataSetChanged();
    }

    /**
     * 打开置顶帖子列表，实际上增加了被折叠起来的置顶列表
     */
    public void openTopList() {
        // Does nothing until refreshData has created a tip.
        if (openTip == null) return;

        openTip.open();

        // Folded posts go in at topSizeWhenClosed, right after the visible top posts and before
        // the tip. Example: with 1 ad and 5 top posts, t2..t4 take positions 3..5 and the tip
        // moves from 3 to 6.
        if (topList.size() > TOP_LIST_SHOW_WHEN_CLOSED) {
            List<TopPost> topPosts = topList.subList(TOP_LIST_SHOW_WHEN_CLOSED, topList.size());
            this.data.addAll(topSizeWhenClosed, topPosts);
            notifyItemRangeInserted(topSizeWhenClosed, topPosts.size());
        }

        // Rebinding the tip switches its label via OpenTip.toString.
        notifyItemChanged(data.indexOf(openTip));
        if (topSizeWhenClosed > 0)
            notifyItemChanged(topSizeWhenClosed - 1); // 更新再最后一个置顶的背景（在折叠时会篡改为TRUE）
    }

    /**
     * 关闭置顶帖子列表，实际上就是把被折叠起来的剩余的置顶帖子列表移除
     */
    public void closeTopList() {
        if (openTip == null) return;

        openTip.close();
        if (topList.size() > TOP_LIST_SHOW_WHEN_CLOSED) {
            List<TopPost> topPosts = topList.subList(TOP_LIST_SHOW_WHEN_CLOSED, topList.size());
            // removeAll drops every row equal to any folded post, while the range notification
            // assumes they formed one block starting at topSizeWhenClosed.
            this.data.removeAll(topPosts);
            notifyItemRangeRemoved(topSizeWhenClosed, topPosts.size());
            if (topSizeWhenClosed > 0)
                notifyItemChanged(topSizeWhenClosed - 1); // 更新再最后一个置顶的背景（在折叠时会篡改为TRUE）
        }

        notifyItemChanged(data.indexOf(openTip));
    }

    public void addMore(List<Post> list) {
        // The inserted range is reported starting one below getItemCount(); list must be non-null,
        // and the same posts are appended to both data and posts.
        final int currentSize = getItemCount() - 1;
        data.addAll(list);
        posts.addAll(list);
        notifyItemRangeInserted(currentSize, list.size());
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void setIrUserList(List<PostIrUserEntity> irUserList){
        // Contents are replaced in place, keeping the same list object that refreshData, the
        // status methods and the recommend holder use; no notification is sent.
        if (mIrUserList == null){
            mIrUserList = new ArrayList<>();
        }else {
            mIrUserList.clear();
            mIrUserList.addAll(irUserList);
        }
    }

    public List<PostIrUserEntity> getIrUserList(){
        return mIrUserList;
    }

    @Override
    public int getViewType(int position) {
        final Object item = getItem(position);

        // Checked before the instanceof tests, so any row whose string form equals the marker text
        // is treated as the recommend row.
        if (item != null && String.valueOf(item).equals(POSITION_RECOMMEND_TEXT))
            return VIEW_RECOMMEND_USER;

        if (item instanceof TopPost)
            return VIEW_TYPE_TOP_POST;
        else if (item instanceof Line10dpHolder.Builder)
            return VIEW_TYPE_LINE;
        else if (item instanceof OpenTip)
            return VIEW_TYPE_OPEN_TIP;
        else if (item instanceof Post)
            return VIEW_TYPE_POST;
        else if (item instanceof SubForumItem) {
            // 5 for one sub-forum, 6 for several.
            return ((SubForumItem) item).getType();
        }
        return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LINE) {
            return new Line10dpHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_TYPE_OPEN_TIP) {
            return new TopPostOpenHolder(parent);
        } else if (viewType == VIEW_TYPE_TOP_POST) {
            return new TopPostHolder(parent);
        } else if (viewType == VIEW_TYPE_POST) {
            return new PostHolder<>(parent.getContext(), parent);
        }else if (viewType == VIEW_RECOMMEND_USER){
            return new PostRecommendUserHolder(parent.getContext(),parent);
        } else if (viewType == VIEW_TYPE_SUB_FORUM_SINGLE) {
            return new SubForumSingleHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_TYPE_SUB_FORUM_MULTI) {
            return new SubForumMultiHolder(parent.getContext(), parent);
        }

        return null;
    }


    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (getViewType(position) == VIEW_TYPE_TOP_POST) {
            TopPostHolder topPostHolder = ((TopPostHolder) holder);
            // The bottom line is hidden when the next row is the tip or a divider; a top post in
            // the last row keeps whatever its holder last had.
            if (position + 1 < getCount()) {
                int nextViewType = getViewType(position + 1);
                if (nextViewType == VIEW_TYPE_OPEN_TIP || nextViewType == VIEW_TYPE_LINE) {
                    topPostHolder.hideBomLine(true);
                } else {
                    topPostHolder.hideBomLine(false);
                }
            }

            topPostHolder.setAdapter(this);
            // Rows that are PostAds get ad styling, all others top-post styling.
            if (getItem(position) instanceof PostAds) {
                topPostHolder.isAds(context);
            } else {
                topPostHolder.isTopPost(context);
            }
        }

        // The registered click listener must implement
        // PostListAdapter.OnPostListItemClickListener, otherwise this cast throws.
        if (holder instanceof PostHolder) {
            ((PostHolder) holder).setListener((PostListAdapter.OnPostListItemClickListener) getItemClickListener());
        }

        if (holder instanceof PostRecommendUserHolder) {
            PostRecommendUserHolder postRecommendUserHolder = ((PostRecommendUserHolder) holder);
            postRecommendUserHolder.setListener((PostListAdapter.OnPostListItemClickListener) getItemClickListener());
            // The recommend holder is bound with mIrUserList rather than with the marker row
            // itself.
            postRecommendUserHolder.onBindView(holder.itemView.getContext(),mIrUserList);
        } else if (holder instanceof SubForumSingleHolder) {
            SubForumSingleHolder subForumSingleHolder = (SubForumSingleHolder) holder;
            subForumSingleHolder.bindView(getItem(position), (PostListAdapter.OnPostListItemClickListener) getItemClickListener());
        } else if (holder instanceof SubForumMultiHolder) {
            SubForumMultiHolder subForumMultiHolder = (SubForumMultiHolder) holder;
            subForumMultiHolder.bindView(holder.itemView.getContext(), getItem(position), (PostListAdapter.OnPostListItemClickListener) getItemClickListener());
        } else {
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }

    public void restoreLoadingStatus(long uid){
        // Every entry with a matching uid is changed in place; nothing is notified, so callers
        // must refresh the recommend row to show it.
        for (PostIrUserEntity user : mIrUserList) {
            if (user != null && user.getUid() == uid){
                user.setLoading(false);
            }
        }
    }

    public void setLoadingStatus(long uid){
        // Same matching as restoreLoadingStatus, setting the loading flag instead of clearing it.
        for (PostIrUserEntity user : mIrUserList) {
            if (user != null && user.getUid() == uid){
                user.setLoading(true);
            }
        }
    }

    public void updateFollowStatus(long uid, int status){
        // Updates every entry with this uid; like the loading methods it sends no notification.
        for (PostIrUserEntity user : mIrUserList) {
            if (user != null && user.getUid() == uid){
                user.setFollowStatus(status);
            }
        }
    }

    public void removeIrUser(){
        // Removes every marker row, then redraws everything; mIrUserList itself is left intact.
        Iterator<Object> iterator = data.iterator();
        while (iterator.hasNext()){
            if (POSITION_RECOMMEND_TEXT.equals(String.valueOf(iterator.next()))){
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Row model for the expand/collapse tip; toString supplies the label, which is the close text
     * while open and the open text while folded.
     */
    public class OpenTip {

        private boolean isOpen;
        private String tipOpen;
        private String tipClose;

        OpenTip(Context context) {
            this.tipOpen = context.getString(R.string.text_post_list_tip_open);
            this.tipClose = context.getString(R.string.text_post_list_tip_close);
        }

        private String getStr() {
            return isOpen ? tipClose : tipOpen;
        }

        private void open() {
            this.isOpen = true;
        }

        private void close() {
            this.isOpen = false;
        }

        public boolean isOpen() {
            return isOpen;
        }

        @Override
        public String toString() {
            return getStr();
        }
    }

    /**
     * Row model wrapping up to five sub-forums; getType picks the single or multi holder from the
     * list size, and a null or empty list gives -1.
     */
    public class SubForumItem {

        private List<SubForum> subForumList;
        private int type = -1;

        public SubForumItem(List<SubForum> subForumList) {
            this.subForumList = subForumList;
        }

        public List<SubForum> getSubForumList() {
            return subForumList;
        }

        public int getType() {

            if (subForumList == null || subForumList.size() == 0) {
                return -1;
            } else if (subForumList.size() == 1) {
                return VIEW_TYPE_SUB_FORUM_SINGLE;
            } else {
                return VIEW_TYPE_SUB_FORUM_MULTI;
            }
        }
    }
}
