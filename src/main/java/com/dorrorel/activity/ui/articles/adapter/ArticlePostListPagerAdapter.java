/*
 * Builds one flat row list for a forum's post feed in a RecyclerView and keeps it in step with the
 * view as parts of the feed change. refreshData rebuilds `data` in a fixed order: posts first,
 * with bidding-win posts converted ahead of them, then an optional recommend-user marker. Ads are
 * prepended, followed by the top posts, an optional OpenTip toggle row, a divider and an optional
 * sub-forum card. getViewType maps each row object to a view type by its class, onCreateViewHolder
 * picks the matching holder, and onBindViewHolder feeds it. openTopList and closeTopList insert or
 * remove the hidden top posts at topSizeWhenClosed, and the follow-status methods edit
 * recommend-user entries in place.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.holder.ArticleLine10dpHolder;
import com.dorrorel.activity.ui.articles.holder.ArticlePostListHolder;
import com.dorrorel.activity.ui.articles.holder.ArticlePostRecommendUserHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleSubForumMultiHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleSubForumSingleHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleTopPostHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleTopPostOpenHolder;
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.ExposureTools;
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

public class ArticlePostListPagerAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Index in the posts-only list where the recommend-user marker goes, so it sits before the
     * third post; ads and top posts added afterwards shift it further down.
     */
    private static final int IR_USER_POSTION = 2;
    /**
     * The marker is added only when strictly more users than this arrive, so at least four.
     */
    public static final int RECOMMEND_USER_COUNT_MINIMUM = 3;
    /**
     * Marker string stored in data as the recommend-user row; getViewType and removeIrUser find it
     * by comparing String.valueOf(item) with it.
     */
    public static final String POSITION_RECOMMEND_TEXT = "iruser";
    /**
     * Negative, so it cannot clash with the positive row types or with the -1 used for unknown
     * rows.
     */
    private static final int VIEW_RECOMMEND_USER = -5;
    private static final int VIEW_TYPE_OPEN_TIP = 2;
    private static final int VIEW_TYPE_TOP_POST = 1;
    private static final int VIEW_TYPE_LINE = 3;
    private static final int VIEW_TYPE_POST = 4;
    /**
     * Must equal the literal 5 returned by SubForumItem.getType, just as the multi type must equal
     * its 6.
     */
    private static final int VIEW_TYPE_SUB_FORUM_SINGLE = 5; // 展示一个板块视图的卡片
    private static final int VIEW_TYPE_SUB_FORUM_MULTI = 6; // 展示所有子板块视图的卡片
    /**
     * Number of top posts visible while the list is collapsed; any beyond it are reachable only
     * through the OpenTip row.
     */
    private static final int TOP_LIST_SHOW_WHEN_CLOSED = 2;
    /**
     * Posts in display order: converted bidding-win posts, then the page's posts, then the pages
     * appended by addMore.
     */
    private final List<Post> posts = new ArrayList<>();
    private final List<PostAds> ads = new ArrayList<>();
    private long mForumId;

    private OpenTip openTip;

    /**
     * Row list the RecyclerView shows; it mixes Post, TopPost, ad, marker string, OpenTip, divider
     * builder and SubForumItem objects, which getViewType tells apart.
     */
    private List<Object> data = new ArrayList<>();
    /**
     * Full top-post list, including those hidden while collapsed, kept so that open and close can
     * slice off the tail beyond the first two.
     */
    private List<TopPost> topList = new ArrayList<>();
    private List<PostIrUserEntity> mIrUserList = new ArrayList<>();

    /**
     * Index just past the ads and the visible top posts, which is where the hidden top posts are
     * inserted. It is reset on every refreshData.
     */
    private int topSizeWhenClosed = 0;

    public ArticlePostListPagerAdapter(Context context, List<Post> postList, List<TopPost> topPostList,
                                       List<PostAds> adList, List<PostIrUserEntity> irUserList,
                                       List<BiddingWinEntity> biddingWinList, long forumId, List<SubForum> subForumList) {
        super();
        // Set before refreshData; recommend-user holders receive it when they are created.
        this.mForumId = forumId;
        refreshData(context, postList, topPostList, adList, irUserList, biddingWinList, subForumList);
    }

    public List<Object> getData() {
        return data;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // getAdapterPosition is -1 when the holder has no current position, and it can lag a data
        // change, so both bounds are checked before getViewType reads data.
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= getCount()) return;

        ExposureTools.getInstance().onAttachWindow(holder, 0L, getViewType(holder.getAdapterPosition()));

    }

    /**
     * Wraps the sub-forum list as a single row; its getType decides whether the single or multi
     * card is used.
     */
    public class SubForumItem {
        public SubForumItem(List<SubForum> subForumList) {
            this.subForumList = subForumList;
        }

        public List<SubForum> getSubForumList() {
            return subForumList;
        }

        private List<SubForum> subForumList;

        public int getType() {
            if (subForumList == null || subForumList.size() == 0) return -1;
            else if (subForumList.size() == 1) return 5;
            else return 6;
        }
    }

    public void refreshData(Context context, List<Post> postList, List<TopPost> topPostList,
                            List<PostAds> adList, List<PostIrUserEntity> irUserList, List<BiddingWinEntity> biddingWinList, List<SubForum> subForumList) {
        posts.clear();
        ads.clear();
        data.clear();
        topSizeWhenClosed = 0;
        // Bidding wins are used only when the page has posts; each one is copied into a new Post
        // flagged as a bidding win, so it renders with the post holder ahead of the normal posts.
        if (postList != null && postList.size() != 0) {
            if (biddingWinList != null && !biddingWinList.isEmpty()) {
                for (BiddingWinEntity biddingWinEntity : biddingWinList) {
                    Post post = new Post();
                    post.setPostId(biddingWinEntity.getPostId());
                    post.setPostTitle(biddingWinEntity.getPostTitle());
                    post.setPostType(biddingWinEntity.getPostType());
                    post.setReplyCount(biddingWinEntity.getReplyCount());
                    post.setAuthor(biddingWinEntity.getAuthor());
                    post.setAuthorIcon(biddingWinEntity.getAuthorIcon());
                    post.setUid(biddingWinEntity.getUid());
                    post.setHasImage(biddingWinEntity.getHasImage());
                    post.setTime(biddingWinEntity.getTime());
                    post.setBiddingWin(true);
                    posts.add(post);
                }
            }
            posts.addAll(postList);
            data.addAll(posts);
        }
        if (mIrUserList != null) {
            mIrUserList.clear();
            // Example: 3 posts and 4 users give [p0, p1, "iruser", p2]; with only 3 users or only
            // 2 posts no marker is added and the user list stays empty.
            if (irUserList != null && irUserList.size() > RECOMMEND_USER_COUNT_MINIMUM && data.size() > IR_USER_POSTION) {
                mIrUserList.addAll(irUserList);
                data.add(IR_USER_POSTION,POSITION_RECOMMEND_TEXT);
            }
        }
        if (adList != null) {
            // The exposure URL of every ad is reported on each refresh, before the ad rows are
            // shown.
            for (int i = 0; i < adList.size(); i++) {
                ExposeExtension.INSTANCE.exposeUrls(adList.get(i).getExposureUrl());
            }
            ads.addAll(adList);
            // Ads go to the front, so the insert point for top posts starts at the ad count.
            data.addAll(0, adList);
            topSizeWhenClosed = ads.size();
        }

        int viewIndex = 0;

        if (topPostList != null && topPostList.size() > 0) {
            topList.clear();
            topList.addAll(topPostList);

            // Example: 2 ads and 5 top posts put tp0 and tp1 at 2 and 3, leave topSizeWhenClosed
            // at 4, then place OpenTip at 4 and the divider at 5; tp2 to tp4 stay only in topList.
            if (topList.size() > TOP_LIST_SHOW_WHEN_CLOSED) {
                data.addAll(topSizeWhenClosed, topPostList.subList(0, TOP_LIST_SHOW_WHEN_CLOSED));
                topSizeWhenClosed += TOP_LIST_SHOW_WHEN_CLOSED;
            } else {
                data.addAll(topSizeWhenClosed, topPostList);
                topSizeWhenClosed += topPostList.size();
            }

            int start = topSizeWhenClosed;

            if (topList.size() > TOP_LIST_SHOW_WHEN_CLOSED) {
                openTip = new OpenTip(context);
                openTip.close();
                data.add(start, openTip);
                start += 1;
            }
            ArticleLine10dpHolder.Builder builder = new ArticleLine10dpHolder.Builder(true, true);
            data.add(start, builder);

            // viewIndex is the divider's index, so the sub-forum card lands just above the
            // divider, below the top-post block.
            viewIndex = start;
        }

        if (subForumList != null && subForumList.size() > 0) {

            List<SubForum> subForumListSub;
            // Capped at five sub-forums; a single one gives the single card, two to five give the
            // multi card.
            if(subForumList.size() > 5){
                subForumListSub = subForumList.subList(0, 5);
            }else{
                subForumListSub =  subForumList;
            }

            SubForumItem subForumItem = new SubForumItem(subForumListSub);
            data.add(viewIndex, subForumItem);

            // With no top posts the card goes to the very front, even ahead of ads, and gets its
            // own divider right below it.
            if(viewIndex == 0){
                ArticleLine10dpHolder.Builder builder = new ArticleLine10dpHolder.Builder(true, true);
                data.add(viewIndex + 1, builder);
            }
          }

        notifyDataSetChanged();
    }

    /**
     * Continuing the example, tp2 to tp4 are inserted at 4 and OpenTip moves to 7, which indexOf
     * finds; row topSizeWhenClosed - 1 is rebound so its bottom line is recomputed now that its
     * next row is a top post.
     */
    public void openTopList() {

        // openTip is created only when there are more than two top posts, so both toggles do
        // nothing otherwise.
        if (openTip == null) return;
        openTip.open();
        if (topList.size() > TOP_LIST_SHOW_WHEN_CLOSED) {
            List<TopPost> sub = topList.subList(TOP_LIST_SHOW_WHEN_CLOSED, topList.size());
            data.addAll(topSizeWhenClosed, sub);
            notifyItemRangeInserted(topSizeWhenClosed, sub.size());
        }

        notifyItemChanged(data.indexOf(openTip));

        if (topSizeWhenClosed > 0) {
            notifyItemChanged(topSizeWhenClosed - 1);
        }
    }

    public void closeTopList() {
        if (openTip == null) return;
        openTip.close();
        if (topList.size() > TOP_LIST_SHOW_WHEN_CLOSED) {
            List<TopPost> sub = topList.subList(TOP_LIST_SHOW_WHEN_CLOSED, topList.size());
            // removeAll matches by equals, wherever the rows sit; the removed range reported to
            // the view starts at topSizeWhenClosed, where openTopList placed them.
            data.removeAll(sub);
            notifyItemRangeRemoved(topSizeWhenClosed, sub.size());

            if (topSizeWhenClosed > 0) {
                notifyItemChanged(topSizeWhenClosed - 1);
            }
        }

        // After the removal OpenTip is back at topSizeWhenClosed, and this rebind refreshes its
        // label.
        notifyItemChanged(data.indexOf(openTip));
    }

    public void addMore(List<Post> postList) {
        if (postList == null || postList.isEmpty()) return;

        // Start is taken before appending, so the notified range covers only the new rows at the
        // end.
        int start = getCount();
        data.addAll(postList);
        posts.addAll(postList);

        notifyItemRangeInserted(start, postList.size());

    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public List<PostIrUserEntity> getIrUserList() {
        return mIrUserList;
    }

    public void setIrUserList(List<PostIrUserEntity> irUserList) {
        // Refills the existing list in place; it neither adds nor removes the marker row and does
        // not notify the view.
        if (mIrUserList == null) {
            mIrUserList = new ArrayList<>();
        } else {
            mIrUserList.clear();
            mIrUserList.addAll(irUserList);
        }
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        // The marker check runs first and compares the string form of any row, not only String
        // rows.
        if(item != null && String.valueOf(item).equals(POSITION_RECOMMEND_TEXT)){
            return VIEW_RECOMMEND_USER;
        }else if (item instanceof TopPost) {
            return VIEW_TYPE_TOP_POST;
        } else if (item instanceof ArticleLine10dpHolder.Builder) {
            return VIEW_TYPE_LINE;
        } else if (item instanceof OpenTip) {
            return VIEW_TYPE_OPEN_TIP;
        } else if(item instanceof Post){
            return VIEW_TYPE_POST;
        } else if (item instanceof SubForumItem){
            // Yields 5 or 6 here; any -1 makes onCreateViewHolder return null.
            return ((SubForumItem) item).getType();
        }else {
            return -1;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LINE) {
            return new ArticleLine10dpHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_TYPE_OPEN_TIP) {
            return new ArticleTopPostOpenHolder(parent);
        } else if (viewType == VIEW_TYPE_TOP_POST) {
            return new ArticleTopPostHolder(parent);
        } else if (viewType == VIEW_TYPE_POST) {
            return new ArticlePostListHolder<>(parent.getContext(), parent);
        } else if(viewType == VIEW_RECOMMEND_USER){
            return new ArticlePostRecommendUserHolder(parent.getContext(),parent,mForumId);
        } else if( viewType == VIEW_TYPE_SUB_FORUM_SINGLE){
            return new ArticleSubForumSingleHolder(parent.getContext(), parent);
        } else if( viewType == VIEW_TYPE_SUB_FORUM_MULTI){
            return new ArticleSubForumMultiHolder(parent.getContext(), parent);
        }
        return null;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {

        // A top post hides its bottom line when the next row is OpenTip or the divider, that is,
        // when it ends the block; on the last row hideBomLine is not called at all.
        if (getViewType(position) == VIEW_TYPE_TOP_POST) {

            ArticleTopPostHolder articleTopPostHolder = (ArticleTopPostHolder) holder;

            if (position + 1 < getCount()) {
                int nextType = getViewType(position + 1);
                if (nextType == VIEW_TYPE_OPEN_TIP || nextType == VIEW_TYPE_LINE) {
                    articleTopPostHolder.hideBomLine(true);
                } else {
                    articleTopPostHolder.hideBomLine(false);
                }
            }

            articleTopPostHolder.setAdapter(this);
            // This check is reached only for rows that getViewType classed as TopPost.
            if (getItem(position) instanceof PostAds) {
                articleTopPostHolder.isAds(context);
            } else {
                articleTopPostHolder.isTopPost(context);
            }
        }

        // Post holders get the click listener here and are still bound through the generic
        // onBindView below.
        if (holder instanceof ArticlePostListHolder) {
            ((ArticlePostListHolder) holder).setListener((PostListAdapter.OnPostListItemClickListener) getItemClickListener());
        }

        // The recommend row binds the whole mIrUserList rather than its marker; every row type not
        // handled here must implement RecyclerHolderBinder.
        if(holder instanceof ArticlePostRecommendUserHolder){
            ((ArticlePostRecommendUserHolder)holder).onBindView(holder.itemView.getContext(),mIrUserList);
        } else if (holder instanceof ArticleSubForumSingleHolder){
            ((ArticleSubForumSingleHolder)holder).bindView(getItem(position) , (PostListAdapter.OnPostListItemClickListener) getItemClickListener());
        } else if (holder instanceof ArticleSubForumMultiHolder){
            ((ArticleSubForumMultiHolder)holder).bindView(holder.itemView.getContext(), getItem(position) , (PostListAdapter.OnPostListItemClickListener) getItemClickListener());
        }
        else {
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }

    /**
     * Each of these three methods changes every entry whose uid matches, in place and without
     * notifying, so the change appears only when the recommend row is rebound.
     */
    public void restoreLoadingStatus(long xid){
        for (PostIrUserEntity data: mIrUserList) {
            if(data != null && data.getUid() == xid){
                data.setLoading(false);
            }
        }
    }

    public void setLoadingStatus(long xid){
        for (PostIrUserEntity data: mIrUserList) {
            if(data != null && data.getUid() == xid){
                data.setLoading(true);
            }
        }
    }
    /**
     * Also clears the loading flag that setLoadingStatus set.
     */
    public void updateFollowStatus(long xid , int status) {
        for (PostIrUserEntity data: mIrUserList) {
            if(data != null && data.getUid() == xid){
                data.setFollowStatus(status);
                data.setLoading(false);
            }
        }
    }

    /**
     * Removes every marker row and refreshes the whole list; mIrUserList keeps its entries.
     */
    public void removeIrUser() {
        Iterator<Object> dataItr = data.iterator();
        while (dataItr.hasNext()){
            if(POSITION_RECOMMEND_TEXT.equals(String.valueOf(dataItr.next()))){
                dataItr.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Toggle row object whose label names the action the tap will perform.
     */
    public class OpenTip {

        private String tipOpen;
        private String tipClose;

        OpenTip(Context context) {
            tipOpen = context.getString(R.string.text_post_list_tip_open);
            tipClose = context.getString(R.string.text_post_list_tip_close);
        }

        private boolean isOpen;

        /**
         * When open, it shows the close text; when closed, it shows the open text.
         */
        private String getStr() {
            return isOpen ? tipClose : tipOpen;
        }

        private void open() {
            isOpen = true;
        }

        private void close() {
            isOpen = false;
        }

        public boolean isOpen() {
            return isOpen;
        }

        /**
         * getViewType calls String.valueOf on this row too, so the tip text is what gets compared
         * with the marker string.
         */
        @Override
        public String toString() {
            return getStr();
        }
    }
}
