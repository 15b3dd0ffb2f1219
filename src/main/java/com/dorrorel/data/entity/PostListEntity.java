/*
 * Holds one page of a forum's post list from the server: posts, pinned posts, an ad block, ranking
 * lists, sub-forums and forum metadata, as Gson fills them by JSON key. It serves
 * RemoveDuplicateItemsHelper through getItems, isOriginalFinal and a locally kept isFinal flag.
 * The whole state, including the Response fields and isFinal, is parcelled in one fixed order that
 * the Parcel constructor mirrors. hasNoPermission reads the error code inherited from Response to
 * tell whether the forum cannot be entered.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class PostListEntity extends Response implements RemoveDuplicateItemsHelper<Post> {

    /**
     * isCollected() is true only for 1, and every other value reads as false.
     */
    @SerializedName("isCollected")
    private int isCollected;

    @SerializedName("forumName")
    private String forumName;

    /**
     * Kept as an int to match the JSON. hasMore() treats only 1 as meaning more pages exist.
     */
    @SerializedName("hasMore")
    int hasMore;

    @SerializedName("newCount")
    private String newCount;

    @SerializedName("postList")
    private List<Post> postList;

    @SerializedName("topList")
    private List<TopPost> topList;

    @SerializedName("adInfo")
    private PostAds toAds;

    /**
     * Not mapped from JSON. It is set through setFinal and written to the Parcel as one byte.
     */
    private boolean isFinal;

    /**
     * The four error codes below are the set hasNoPermission compares against getErrorCode().
     */
    private static int NO_EXIST = 2011;  // 版块不存在
    private static int CLOSED = 2012;  // 版块已关闭
    private static int NO_COMPETENCE = 2013;  // 无权进入该版块
    private static int NO_CONTENT = 2014;  // 该论坛暂无内容

    @SerializedName("forumType")
    private int forumType;  // 该论坛属性

    /** 上榜名单 */
    @SerializedName("iruser")
    private List<PostIrUserEntity> irUserList;

    /** 稿件达人榜 */
    @SerializedName("biddingWin")
    private List<BiddingWinEntity> biddingWinList;

    @SerializedName("subForum")
    private List<SubForum> subForumList;//车证之子版块

    public List<SubForum> getSubForumList() {
        return subForumList;
    }

    public void setSubForumList(List<SubForum> subForumList) {
        this.subForumList = subForumList;
    }

    /**
     * Builds a page locally instead of from JSON. The boolean is stored as 1 or 0, so hasMore()
     * returns it unchanged. Every field not set here keeps its default, which is null for the
     * other lists and 0 for the int flags.
     */
    public PostListEntity(List<Post> postList, boolean hasMore, String newCount) {
        this.postList = postList;
        this.hasMore = hasMore ? 1 : 0;
        this.newCount = newCount;
    }

    public PostAds getTopAds() {
        return toAds;
    }

    public List<TopPost> getTopList() {
        return topList;
    }

    public String getNewCount() {
        return newCount;
    }

    public String getForumName() {
        return forumName;
    }

    public int getForumType() {
        return forumType;
    }

    public boolean hasMore() {
        return hasMore == 1;
    }

    public boolean isCollected() {
        return isCollected == 1;
    }

    public List<Post> getPostList() {
        return postList;
    }

    public void setPostList(List<Post> postList) {
        this.postList = postList;
    }

    public List<PostIrUserEntity> getIrUserList() {
        return irUserList;
    }

    public List<BiddingWinEntity> getBiddingWinList() {
        return biddingWinList;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    /**
     * The server's own end-of-list signal, derived from hasMore. Unlike isFinal, setFinal cannot
     * change it.
     */
    @Override
    public boolean isOriginalFinal() {
        return !hasMore();
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    /**
     * Returns the postList field itself, so any change made through the returned list also shows
     * in getPostList.
     */
    @Override
    public List<Post> getItems() {
        return postList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // After the superclass fields, the order is isCollected, forumName, hasMore, newCount,
        // postList, topList, the ad block, isFinal, forumType, irUserList, biddingWinList,
        // subForumList. The Parcel constructor reads exactly this sequence.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isCollected);
        dest.writeString(this.forumName);
        dest.writeInt(this.hasMore);
        dest.writeString(this.newCount);
        dest.writeTypedList(this.postList);
        dest.writeTypedList(this.topList);
        dest.writeParcelable(this.toAds, flags);
        // The reader treats any nonzero byte as true, so 1 round-trips to true and 0 to false.
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.forumType);
        dest.writeTypedList(this.irUserList);
        dest.writeTypedList(this.biddingWinList);
        dest.writeTypedList(this.subForumList);
    }

    protected PostListEntity(Parcel in) {
        super(in);
        this.isCollected = in.readInt();
        this.forumName = in.readString();
        this.hasMore = in.readInt();
        this.newCount = in.readString();
        this.postList = in.createTypedArrayList(Post.CREATOR);
        this.topList = in.createTypedArrayList(TopPost.CREATOR);
        // PostAds's class loader is passed so the ad block's CREATOR can be found. A null written
        // here reads back as null.
        this.toAds = in.readParcelable(PostAds.class.getClassLoader());
        this.isFinal = in.readByte() != 0;
        this.forumType = in.readInt();
        this.irUserList = in.createTypedArrayList(PostIrUserEntity.CREATOR);
        this.biddingWinList = in.createTypedArrayList(BiddingWinEntity.CREATOR);
        this.subForumList = in.createTypedArrayList(SubForum.CREATOR);
    }

    public static final Parcelable.Creator<PostListEntity> CREATOR = new Parcelable.Creator<PostListEntity>() {
        @Override
        public PostListEntity createFromParcel(Parcel source) {
            return new PostListEntity(source);
        }

        @Override
        public PostListEntity[] newArray(int size) {
            return new PostListEntity[size];
        }
    };

    //判断该论坛是否不能进入
    public boolean hasNoPermission() {
        // True only for codes 2011 to 2014. For example, 2012 (closed) gives true, while 0 or any
        // other code gives false.
        final int errorCode = getErrorCode();
        return errorCode == NO_EXIST || errorCode == CLOSED
                || errorCode == NO_COMPETENCE || errorCode == NO_CONTENT;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
