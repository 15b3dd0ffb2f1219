/*
 * Holds one feed post as Gson builds it from JSON, using the keys in the @SerializedName
 * annotations, and carries it between Android components as a Parcelable. Most server flags arrive
 * as ints, where only 1 means yes; getters turn them into booleans and setters write 1 or 0 back,
 * so later reads see local changes. Follow state is a four-value code in which 1 and 3 mean
 * followed, and 0 and 2 mean not followed. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. The RemoveDuplicateHelper methods identify an item by its xid
 * and by the type kept in BaseFeedEntity.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

import java.util.List;

public class XbbItemInfo extends BaseFeedEntity implements Parcelable, RemoveDuplicateHelper {

    /**
     * Values that getLogo() can be compared against.
     */
    public static final int LOGO_NO = 0;
    public static final int LOGO_ESSENCE = 1;// 精华
    public static final int LOGO_EDITOR_SELECTION = 2;// 编辑精选

    /**
     * Values that getAuditstate() can be compared against.
     */
    public static final int AUDITSTATE_EXAMINE = 1;// 待审
    public static final int AUDITSTATE_EXAMINED = 2;// 通过
    public static final int AUDITSTATE_NO_PASS = 3;// 删除

    /**
     * Numeric item-type codes. They are not contiguous, and the two share-target codes are
     * negative.
     */
    public static int TYPE_JOIN_ACTIVITY = 9;

    public static int TYPE_JOIN_VOTE = 10;

    public static int TYPE_POST_NOTE = 1;

    public static int TYPE_POST_SHORT_VIDEO = 2;

    public static int TYPE_POST_LONG_ARTICLE = 3;

    public static int TYPE_POST_ACTIVITY = 4;

    public static int TYPE_POST_QUESTION = 5;

    public static int TYPE_POST_VOTE = 6;

    public static int TYPE_ARTICLE_COMMENT = 7;

    public static int TYPE_NOTE_COMMENT = 8;

    public static int TYPE_COMMENT_IMAGE = 11;

    public static int TYPE_COMMENT_VIDEO = 11;

    public static int TYPE_COMMENT_UPLOAD_IMAGE = 11;

    public static int TYPE_COMMENT_COMMENT_IMAGE = 11;

    public static int TYPE_SHARE_TOPIC = -9;

    public static int TYPE_SHARE_LIVE_DETAIL = -10;

    public static int TYPE_SHARE_ARTICLE = 15;

    public static int TYPE_SHARE_GRAPHIC_POST = 17;

    public static int TYPE_SHARE_ACTIVITY_POST = 18;

    public static int TYPE_SHARE_VOTE_POST = 19;

    public static int TYPE_SHARE_ATTITUDE = 20;

    public static int TYPE_LIVE = 22;

    public static int TYPE_SELF_MEDIA = 24;

    public static int TYPE_SHORT_ARTICLE = 12;

    public static int TYPE_XTV_SHARE = 16;

    public static int TYPE_ATTITUDE_VOTE = 13;

    public static int TYPE_ATTITUDE_COMMENT = 14;

    /**
     * Post id. It is also returned by getRdhId and is the key for duplicate removal.
     */
    @SerializedName("xid")
    long xid;

    @SerializedName("username")
    String username;

    @SerializedName("icon")
    String avatar;

    @SerializedName("content")
    String content;

    @SerializedName("status")
    int status;

    @SerializedName("time")
    String time;

    @SerializedName("commentCount")
    int commentCount;

    @SerializedName("praiseCount")
    int likeCount;

    @SerializedName("info")
    XbbItemDetail info;

    @SerializedName("shareInfo")
    ShareInfo shareInfo;

    @SerializedName("is_report")
    int isReport;

    @SerializedName("is_praise")
    int isPraise;

    @SerializedName("is_vip")
    int isVip;

    @SerializedName("auditstate")
    int auditstate;

    @SerializedName("logos")
    int logo;

    /**
     * Four-value follow code: 1 and 3 read as followed, 0 and 2 as not followed. setIsFollow moves
     * only between the pairs 0/1 and 2/3.
     */
    @SerializedName("is_follow")
    int isFollow;//是否关注

    @SerializedName("is_candelete")
    int ifCanDelete;

    @SerializedName("is_collection")
    int isCollection;

    @SerializedName("softPicCount")
    private int imageCount;

    @SerializedName("xbblevel")
    String xbblevel;

    @SerializedName("pushUser")
    private List<XbbPushUserInfo> pushUser;

    @SerializedName("theme")
    private List<XbbTopicInfo> theme;

    @SerializedName("hotTheme")
    private XBBHotTopic hotTheme;

    @SerializedName("views")
    private String videoPlayCount;//视频观看数

    @SerializedName("top")
    private int top;//置顶

    @SerializedName("focus")
    private List<XbbFocusInfo> focusInfoList;//画圈人员

    @SerializedName("quote")
    private int quote;//是否转帖 1 是

    @SerializedName("quote_xid")
    private long quoteXid;//转帖原帖xid

    @SerializedName("quote_uid")
    private long quoteUid;//转帖原帖uid

    @SerializedName("quoteNum")
    private int quoteNum;//转帖数

    @SerializedName("quoteDesc")
    private String quoteDesc;//转帖消息

    @SerializedName("canquote")
    private int canQuote;//是否能转帖

    @SerializedName("quote_username")
    private String quoteUsername;//转帖原文者昵称

    @SerializedName("locationInfo")
    private XBBLocationInfo locationInfo;

    @SerializedName("lists")
    private List<ArticleFocusXbbInfo> lists;

    @SerializedName("focusmap")
    private ArticleFocusNoLogin focusmap;

    @SerializedName("pushInfo")
    private List<String> pushInfo;//推送画圈人员

    /**
     * Declared as the base type. It is written with writeParcelable, which records the concrete
     * class, so a subclass comes back as that subclass if the BaseFeedEntity class loader can load
     * it.
     */
    @SerializedName("dynamicInfo")
    private BaseFeedEntity dynamicInfo;//转歪博内的帖子

    @SerializedName("mediaLevel")
    private int mediaLevel; //1是普通自媒体，2是优质自媒体

    private int contentLineCount = -1;

    /**
     * Local-only flag with no JSON key. It is parcelled as a single byte.
     */
    private boolean isPlayed;// 队列播放

    @SerializedName("imgexplain")
    private String imgexplain;

    @SerializedName("moreimage")
    private List<String> moreimage;

    public int getMediaLevel() {
        return mediaLevel;
    }

    /**
     * Only levels 1 and 2 count. A missing mediaLevel parses to 0 and returns false, as does any
     * other number.
     */
    public boolean isSelfMedia() {
        return mediaLevel == 1 || mediaLevel == 2;
    }

    public XBBLocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setContentLineCount(int count) {
        contentLineCount = count;
    }

    public int getContentLineCount() {
        return contentLineCount;
    }

    public List<XbbFocusInfo> getFocusInfoList() {
        return focusInfoList;
    }

    public void setFocusInfoList(List<XbbFocusInfo> focusInfoList) {
        this.focusInfoList = focusInfoList;
    }

    /**
     * Only the exact value 1 means the post is a repost; 0, 2 or any other value returns false.
     */
    public boolean getIsQuote() {
        return quote == 1;
    }

    public long getQuoteXid() {
        return quoteXid;
    }

    public long getQuoteUid() {
        return quoteUid;
    }

    public int getQuoteNum() {
        return quoteNum;
    }

    public void setQuoteXid(long quoteXid) {
        this.quoteXid = quoteXid;
    }

    public void setQuoteUid(long quoteUid) {
        this.quoteUid = quoteUid;
    }

    public void setQuoteNum(int quoteNum) {
        this.quoteNum = quoteNum;
    }

    public void setQuoteDesc(String quoteDesc) {
        this.quoteDesc = quoteDesc;
    }

    public String getQuoteDesc() {
        return quoteDesc;
    }

    /**
     * True only when the server sent canquote as 1.
     */
    public boolean getCanQuote() {
        return canQuote == 1 ? true : false;
    }

    public String getQuoteUsername() {
        return quoteUsername;
    }

    public void setQuote(int quote) {
        this.quote = quote;
    }

    public void setQuoteUsername(String quoteUsername) {
        this.quoteUsername = quoteUsername;
    }

    public void setCanQuote(int canQuote) {
        this.canQuote = canQuote;
    }

    /**
     * True only when top is 1.
     */
    public boolean getIsTop() {
        return top == 1 ? true : false;
    }

    public BaseFeedEntity getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(BaseFeedEntity dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public boolean getIsPlayed() {
        return isPlayed;
    }

    public void setIsPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    public String getVideoPlayCount() {
        return videoPlayCount;
    }

    public void setVideoPlayCount(String videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }

    public String getXbblevel() {
        return xbblevel;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public boolean isReport() {
        return (isReport == 1);
    }

    /**
     * Stores 1 or 0 so that isReport() and the parcelled int agree with the local change.
     */
    public void setIsReport(boolean report) {
        if (report) {
            isReport = 1;
        } else {
            isReport = 0;
        }
    }

    public int getAuditstate() {
        return auditstate;
    }

    public int getLogo() {
        return logo;
    }

    public boolean getIsCollection() {
        return (isCollection == 1);
    }

    /**
     * Same 1/0 mapping as setIsReport, read back by getIsCollection.
     */
    public void setIsCollection(boolean collection) {
        if (collection) {
            isCollection = 1;
        } else {
            isCollection = 0;
        }
    }

    /**
     * Switches only the followed half of the code and keeps the other half. For example, 2 becomes
     * 3 on follow(true) and goes back to 2 on follow(false). 0 and 1 toggle the same way. Calling
     * follow(true) when the code is already 1 or 3 changes nothing. Any value outside 0 to 3 is
     * left as is.
     */
    public void setIsFollow(boolean follow) {
        if (follow) {
            if (isFollow == 0) {
                isFollow = 1;
            } else if (isFollow == 2) {
                isFollow = 3;
            }
        } else {
            if (isFollow == 1) {
                isFollow = 0;
            } else if (isFollow == 3) {
                isFollow = 2;
            }
        }
    }

    /**
     * Stores the raw code without the pairwise mapping that setIsFollow applies. The caller must
     * pass one of the four values for getFollowStatus to mean anything.
     */
    public void setFollowState(int followState) {
        this.isFollow = followState;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInfo(XbbItemDetail info) {
        this.info = info;
    }

    /**
     * Returns the raw four-value code. Use getFollowStatus for a yes/no answer.
     */
    public int getIsFollow() {
        return isFollow;
    }

    /**
     * True for codes 1 and 3, the two followed states. 0, 2 and any other value give false.
     */
    public boolean getFollowStatus() {
        if (isFollow == 1 || isFollow == 3) {
            return true;
        }
        return false;
    }

    /**
     * 发帖者是否是登录用户 0为否 1为是
     */
    public boolean getCanDelete() {
        return (ifCanDelete == 1) ? true : false;
    }

    /**
     * True only for 1. setIsPraise writes 1 or 0 back.
     */
    public boolean getIsPraise() {

        return isPraise == 1;
    }

    public void setIsPraise(boolean isPraise) {

        this.isPraise = isPraise ? 1 : 0;
    }

    public int getStatus() {
        return status;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getTime() {
        return time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return username;
    }

    public XbbItemDetail getInfo() {
        return info;
    }

    public boolean getIsVip() {

        return isVip == 1;
    }

    public long getXid() {
        return xid;
    }

    /**
     * Adds one to the local counter only. The praise flag is changed separately through
     * setIsPraise.
     */
    public void addLikeCount() {
        likeCount++;
    }


    /**
     * Boxes xid as a Long, so two items with the same post id report the same identity to the
     * duplicate helper.
     */
    @Override
    public Object getRdhId() {
        return xid;
    }

    /**
     * Takes the type from BaseFeedEntity, not from any field declared in this class.
     */
    @Override
    public Object getRdhType() {
        return super.getType();
    }

    public int getImageCount() {
        return imageCount;
    }

    public List<XbbPushUserInfo> getPushUser() {
        return pushUser;
    }

    public void setPushUser(List<XbbPushUserInfo> pushUser) {
        this.pushUser = pushUser;
    }

    public List<XbbTopicInfo> getTheme() {
        return theme;
    }

    public XBBHotTopic getHotTheme() {
        return hotTheme;
    }

    public void setHotTheme(XBBHotTopic hotTheme) {
        this.hotTheme = hotTheme;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setTheme(List<XbbTopicInfo> theme) {
        this.theme = theme;
    }

    public void setXid(long xid) {
        this.xid = xid;
    }

    public List<ArticleFocusXbbInfo> getLists() {
        return lists;
    }

    public void setLists(List<ArticleFocusXbbInfo> lists) {
        this.lists = lists;
    }

    public List<String> getPushInfo() {
        return pushInfo;
    }

    public void setPushInfo(List<String> pushInfo) {
        this.pushInfo = pushInfo;
    }

    public ArticleFocusNoLogin getFocusmap() {
        return focusmap;
    }

    public void setFocusmap(ArticleFocusNoLogin focusmap) {
        this.focusmap = focusmap;
    }

    public String getImgexplain() {
        return imgexplain;
    }

    public List<String> getMoreimage() {
        return moreimage;
    }

    /**
     * Gson calls this constructor, so field initializers such as contentLineCount = -1 take
     * effect.
     */
    public XbbItemInfo() {
    }

    /**
     * Reads every field in the same order writeToParcel writes it. A field added, removed or
     * reordered on one side only shifts every later read and corrupts the object. Nested objects
     * are read with their own class loaders, and typed lists are rebuilt through each element
     * class's CREATOR. A list written as null comes back as null.
     */
    protected XbbItemInfo(Parcel in) {
        xid = in.readLong();
        username = in.readString();
        avatar = in.readString();
        content = in.readString();
        status = in.readInt();
        time = in.readString();
        commentCount = in.readInt();
        likeCount = in.readInt();
        info = in.readParcelable(XbbItemDetail.class.getClassLoader());
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        isReport = in.readInt();
        isPraise = in.readInt();
        isVip = in.readInt();
        auditstate = in.readInt();
        logo = in.readInt();
        isFollow = in.readInt();
        ifCanDelete = in.readInt();
        isCollection = in.readInt();
        imageCount = in.readInt();
        xbblevel = in.readString();
        pushUser = in.createTypedArrayList(XbbPushUserInfo.CREATOR);
        theme = in.createTypedArrayList(XbbTopicInfo.CREATOR);
        hotTheme = in.readParcelable(XBBHotTopic.class.getClassLoader());
        videoPlayCount = in.readString();
        top = in.readInt();
        focusInfoList = in.createTypedArrayList(XbbFocusInfo.CREATOR);
        quote = in.readInt();
        quoteXid = in.readLong();
        quoteUid = in.readLong();
        quoteNum = in.readInt();
        quoteDesc = in.readString();
        canQuote = in.readInt();
        quoteUsername = in.readString();
        locationInfo = in.readParcelable(XBBLocationInfo.class.getClassLoader());
        lists = in.createTypedArrayList(ArticleFocusXbbInfo.CREATOR);
        focusmap = in.readParcelable(ArticleFocusNoLogin.class.getClassLoader());
        pushInfo = in.createStringArrayList();
        dynamicInfo = in.readParcelable(BaseFeedEntity.class.getClassLoader());
        mediaLevel = in.readInt();
        contentLineCount = in.readInt();
        isPlayed = in.readByte() != 0;
        imgexplain = in.readString();
        moreimage = in.createStringArrayList();
    }

    /**
     * Write order defines the parcel layout that the Parcel constructor expects. Null parcelables
     * and null lists are written as null markers and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(xid);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeString(time);
        dest.writeInt(commentCount);
        dest.writeInt(likeCount);
        dest.writeParcelable(info, flags);
        dest.writeParcelable(shareInfo, flags);
        dest.writeInt(isReport);
        dest.writeInt(isPraise);
        dest.writeInt(isVip);
        dest.writeInt(auditstate);
        dest.writeInt(logo);
        dest.writeInt(isFollow);
        dest.writeInt(ifCanDelete);
        dest.writeInt(isCollection);
        dest.writeInt(imageCount);
        dest.writeString(xbblevel);
        dest.writeTypedList(pushUser);
        dest.writeTypedList(theme);
        dest.writeParcelable(hotTheme, flags);
        dest.writeString(videoPlayCount);
        dest.writeInt(top);
        dest.writeTypedList(focusInfoList);
        dest.writeInt(quote);
        dest.writeLong(quoteXid);
        dest.writeLong(quoteUid);
        dest.writeInt(quoteNum);
        dest.writeString(quoteDesc);
        dest.writeInt(canQuote);
        dest.writeString(quoteUsername);
        dest.writeParcelable(locationInfo, flags);
        dest.writeTypedList(lists);
        dest.writeParcelable(focusmap, flags);
        dest.writeStringList(pushInfo);
        dest.writeParcelable(dynamicInfo, flags);
        dest.writeInt(mediaLevel);
        dest.writeInt(contentLineCount);
        dest.writeByte(this.isPlayed ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgexplain);
        dest.writeStringList(this.moreimage);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel whenever an XbbItemInfo is read back, either alone or inside a typed list.
     */
    public static final Creator<XbbItemInfo> CREATOR = new Creator<XbbItemInfo>() {
        @Override
        public XbbItemInfo createFromParcel(Parcel in) {
            return new XbbItemInfo(in);
        }

        @Override
        public XbbItemInfo[] newArray(int size) {
            return new XbbItemInfo[size];
        }
    };

    /**
     * Always true, so every instance takes part in duplicate removal.
     */
    @Override
    public boolean isRdh() {
        return true;
    }


}
