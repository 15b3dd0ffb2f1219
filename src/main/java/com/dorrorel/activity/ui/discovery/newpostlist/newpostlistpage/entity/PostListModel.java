/*
 * Holds one page of a forum's post list response as parsed by Gson: posts, videos, pinned posts,
 * an ad post, categories, recommended users, bidding entries, sub-forums and forum details. It
 * serves RemoveDuplicateItemsHelper through getItems, isFinal, setFinal and isOriginalFinal. The
 * server's hasMore flag decides the original end state, while isFinal keeps a separately settable
 * end flag. It is also Parcelable, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order, after the superclass's own data. hasNoPermission folds four error
 * codes into one no-access check.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem;
import com.dorrorel.data.entity.BiddingWinEntity;
import com.dorrorel.data.entity.PostAds;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.data.entity.SubForum;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class PostListModel extends Response implements RemoveDuplicateItemsHelper<PostEntity> {
    @SerializedName("newCount")
    private String newCount;
    @SerializedName("list")
    private List<PostEntity> postList;
    @SerializedName("videoList")
    private List<ShortVideoEntity> videoList;

    @SerializedName("topList")
    private List<PostEntity> topList;
    @SerializedName("adInfo")
    private PostEntity toAds;

    /**
     * Read from the key spelled digesTypeList; correcting the spelling here would stop this field
     * being filled.
     */
    @SerializedName("digesTypeList")
    private List<DigestItem> digestList;
    /**
     * isCollected and hasMore arrive as ints, and the getters treat only 1 as true, so 0, 2 or a
     * missing key all read as false.
     */
    @SerializedName("isCollected")
    private int isCollected;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("forumType")
    private int forumType;


    /**
     * Kept apart from hasMore: isOriginalFinal reports the server's end state, while isFinal
     * returns whatever setFinal last stored.
     */
    private boolean isFinal;

    @SerializedName("hasMore")
    int hasMore;

    /**
     * Stores hasMore true as 1 and false as 0, matching how hasMore() reads it back; every list
     * other than postList stays null.
     */
    public PostListModel(List<PostEntity> postList, boolean hasMore, String newCount) {
        this.postList = postList;
        this.hasMore = hasMore ? 1 : 0;
        this.newCount = newCount;

    }

    public PostEntity getTopAds() {
        return toAds;
    }

    public List<PostEntity> getTopList() {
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

    public List<PostEntity> getPostList() {
        return postList;
    }

    public void setPostList(List<PostEntity> postList) {
        this.postList = postList;
    }

    /**
     * irUserList and biddingWinList are declared further down, but as instance fields they are
     * filled before any getter runs.
     */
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

    @Override
    public boolean isOriginalFinal() {
        // A page whose hasMore is anything but 1 counts as the last one.
        return !hasMore();
    }

    @Override
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    @Override
    public List<PostEntity> getItems() {
        // Returns the postList reference itself, so any change the duplicate helper makes to this
        // list affects getPostList.
        return postList;
    }

    /**
     * Error codes 2011 to 2014, which hasNoPermission treats as no access.
     */
    private static int NO_EXIST = 2011;
    private static int CLOSED = 2012;
    private static int NO_COMPETENCE = 2013;
    private static int NO_CONTENT = 2014;

    @SerializedName("iruser")
    private List<PostIrUserEntity> irUserList;

    @SerializedName("biddingWin")
    private List<BiddingWinEntity> biddingWinList;

    @SerializedName("subForum")
    private List<SubForum> subForumList;

    public List<SubForum> getSubForumList() {
        return subForumList;
    }

    public void setSubForumList(List<SubForum> subForumList) {
        this.subForumList = subForumList;
    }

    public List<DigestItem> getDigestList() {
        return digestList;
    }

    public void setDigestList(List<DigestItem> digestList) {
        this.digestList = digestList;
    }

    public List<ShortVideoEntity> getVideoList() {
        return videoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its data first, so the Parcel constructor must call super(in)
        // before it reads any field here.
        super.writeToParcel(dest, flags);
        // From here the order is isCollected, forumName, hasMore and newCount, then the lists and
        // toAds, isFinal and forumType; the constructor reads them back in that same sequence.
        dest.writeInt(this.isCollected);
        dest.writeString(this.forumName);
        dest.writeInt(this.hasMore);
        dest.writeString(this.newCount);
        dest.writeTypedList(this.postList);
        dest.writeTypedList(this.videoList);
        dest.writeTypedList(this.topList);
        dest.writeParcelable(this.toAds, flags);
        // Stored as a byte with 1 for true; reading treats any non-zero byte as true.
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.forumType);
        dest.writeTypedList(this.irUserList);
        dest.writeTypedList(this.biddingWinList);
        dest.writeTypedList(this.subForumList);
    }

    protected PostListModel(Parcel in) {
        super(in);
        this.isCollected = in.readInt();
        this.forumName = in.readString();
        this.hasMore = in.readInt();
        this.newCount = in.readString();
        // createTypedArrayList builds a new list, or returns null when a null list was written.
        this.postList = in.createTypedArrayList(PostEntity.CREATOR);
        this.videoList = in.createTypedArrayList(ShortVideoEntity.CREATOR);
        this.topList = in.createTypedArrayList(PostEntity.CREATOR);
        this.toAds = in.readParcelable(PostAds.class.getClassLoader());
        this.isFinal = in.readByte() != 0;
        this.forumType = in.readInt();
        this.irUserList = in.createTypedArrayList(PostIrUserEntity.CREATOR);
        this.biddingWinList = in.createTypedArrayList(BiddingWinEntity.CREATOR);
        this.subForumList = in.createTypedArrayList(SubForum.CREATOR);
    }

    /**
     * Static CREATOR required by Parcelable, used to rebuild models from a Parcel.
     */
    public static final Creator<PostListModel> CREATOR = new Creator<PostListModel>() {
        @Override
        public PostListModel createFromParcel(Parcel source) {
            return new PostListModel(source);
        }

        @Override
        public PostListModel[] newArray(int size) {
            return new PostListModel[size];
        }
    };

    /**
     * Reads the code from the Response superclass. For example, 2012 gives true, while 0 or any
     * code outside 2011 to 2014 gives false.
     */
    public boolean hasNoPermission() {
        int errorCode = getErrorCode();
        return errorCode == NO_EXIST
                || errorCode == CLOSED
                || errorCode == NO_COMPETENCE
                || errorCode == NO_CONTENT;

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
