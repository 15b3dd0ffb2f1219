/*
 * Represents one forum post in a feed, with title, link, type, author, reply count, time, forum,
 * content, page, image and flags, parsed from JSON on top of the BaseFeedEntity fields. It takes
 * part in duplicate removal by offering its post id as the key and a fixed type. It crosses an
 * Android Parcel by writing the parent's fields first and then its own in one order that the
 * Parcel constructor reads back.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class Post extends BaseFeedEntity implements RemoveDuplicateHelper, Parcelable {
    /**
     * Type codes compared with postType; TYPE_POST and TYPE_ESSENCE both equal 2, and TYPE_AD and
     * TYPE_QA both equal 5, so a single postType cannot tell either pair apart.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_POST = 2;
    public static final int TYPE_AD = 5;
    public static final int TYPE_ESSENCE = 2;
    public static final int TYPE_ACTIVITY = 3;
    public static final int TYPE_VOTE = 4;
    public static final int TYPE_QA = 5;
    public static final int TYPE_BEST = 6;

    @SerializedName("postId")
    int postId;
    @SerializedName("postTitle")
    String postTitle;
    @SerializedName("postLink")
    String postLink;
    @SerializedName("postType")
    int postType;
    @SerializedName("replyCount")
    String replyCount;
    @SerializedName("author")
    String author;
    @SerializedName("authorIcon")
    String authorIcon;
    @SerializedName("hasImage")
    int hasImage;
    @SerializedName("time")
    String time;
    @SerializedName("forumName")
    String forumName;
    @SerializedName("last")
    boolean last = false;
    /**
     * Has no SerializedName; it is set through setBiddingWin and carried through the parcel as a
     * byte.
     */
    private boolean isBiddingWin = false;//是否竞价中标
    @SerializedName("content")
    String content;
    @SerializedName("page")
    int page;
    @SerializedName("imgUrl")
    String imageUrl;//帖子第一张显示的图片
    @SerializedName("is_vip")
    int is_vip;
    @SerializedName("recommendTag")
    String recommendTag;
    public String getRecommendTag() {
        return recommendTag;
    }
    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    public Post() {
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public String getForumName() {
        return forumName;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getAuthor() {
        return author;
    }

    public boolean hasImage() {
        return hasImage == 1;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostLink() {
        return postLink;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public boolean isNormalPost() {
        return postType == TYPE_NORMAL;
    }

    /**
     * Any type code above TYPE_BEST (6) counts as other: 7 gives true, 6 and below give false.
     */
    public boolean isOtherPost() {
        return postType > TYPE_BEST;
    }

    public int getPostType() {
        return postType;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPage() {
        return page;
    }

    /**
     * Only is_vip equal to 1 gives true.
     */
    public boolean isVip() {
        return is_vip == 1 ? true : false;
    }


    /**
     * Lets the parent read its fields first, then reads this class's values in the order
     * writeToParcel writes them; booleans come back from single bytes, where non-zero means true.
     */
    protected Post(Parcel in) {
        super(in);
        isBiddingWin = in.readByte() != 0;
        postId = in.readInt();
        postTitle = in.readString();
        postLink = in.readString();
        postType = in.readInt();
        replyCount = in.readString();
        author = in.readString();
        authorIcon = in.readString();
        hasImage = in.readInt();
        time = in.readString();
        forumName = in.readString();
        last = in.readByte() != 0;
        content = in.readString();
        page = in.readInt();
        is_vip = in.readInt();
        imageUrl = in.readString();
        recommendTag = in.readString();
    }

    public boolean isBiddingWin() {
        return isBiddingWin;
    }

    public void setBiddingWin(boolean biddingWin) {
        isBiddingWin = biddingWin;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public void setHasImage(int hasImage) {
        this.hasImage = hasImage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Paired with setImageUrl; both work on the field mapped from the JSON key "imgUrl".
     */
    public String getPostImageUrl() {
        return imageUrl;
    }

    /**
     * Offers the post id, boxed as an Integer, as the identity used for duplicate checks.
     */
    @Override
    public Object getRdhId() {
        return postId;
    }

    /**
     * Always true, whatever the post holds.
     */
    @Override
    public boolean isRdh() {
        return true;
    }

    /**
     * Always reports TYPE_NORMAL whatever postType holds, so every post shares one duplicate-check
     * type.
     */
    @Override
    public Object getRdhType() {
        return TYPE_NORMAL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must write first because the Parcel constructor calls super(in) before
        // reading; after that each write here has a matching read in the same position, so a field
        // added on one side only shifts all later values.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isBiddingWin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.postId);
        dest.writeString(this.postTitle);
        dest.writeString(this.postLink);
        dest.writeInt(this.postType);
        dest.writeString(this.replyCount);
        dest.writeString(this.author);
        dest.writeString(this.authorIcon);
        dest.writeInt(this.hasImage);
        dest.writeString(this.time);
        dest.writeString(this.forumName);
        dest.writeByte(this.last ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeInt(this.page);
        dest.writeInt(this.is_vip);
        dest.writeString(this.imageUrl);
        dest.writeString(this.recommendTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
