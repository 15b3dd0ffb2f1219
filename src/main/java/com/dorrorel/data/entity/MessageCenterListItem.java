/*
 * A message-center list row that Gson fills from JSON, that is passed between Android components
 * as a Parcelable, and that reports an id and type pair to RemoveDuplicateHelper. Many server
 * fields arrive as ints, and the getters turn them into booleans by comparing with 1. The follow
 * status is the exception: it is true for either 1 or 3. writeToParcel and the Parcel constructor
 * must list the fields in exactly the same order. The pinned flag is kept only in memory and is
 * lost in a parcel round trip.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

import java.util.List;

public class MessageCenterListItem implements Parcelable,RemoveDuplicateHelper {

    @SerializedName("id")
    long id;
    @SerializedName("uid")
    long uid;
    @SerializedName("username")
    String username;
    @SerializedName("avatar")
    String avatar;
    @SerializedName("datetime")
    String datetime;
    @SerializedName("is_vip")
    int is_vip;
    @SerializedName("type")
    int type;
    @SerializedName("content")
    String content;
    @SerializedName("imgUrl")
    String imgUrl;
    @SerializedName("desc")
    String desc;
    @SerializedName("pcontent")
    String pcontent;
    @SerializedName("replyId")
    int replyId;
    @SerializedName("isPraise")
    int isPraise;
    @SerializedName("isDel")
    int isDel;
    @SerializedName("commentIsDel")
    int commentIsDel;
    @SerializedName("quoteIsDel")
    int quoteIsDel;
    @SerializedName("quoteIsDel_s")
    int quoteIsDel_s;
    @SerializedName("tidType")
    int tidType;
    @SerializedName("tid")
    int tid;
    @SerializedName("imageUrl")
    List<String> imageList;
    @SerializedName("imageCount")
    int imageCount;
    @SerializedName("page")
    int page;
    @SerializedName("fid")
    int fid;
    @SerializedName("forumName")
    String forumName;
    @SerializedName("special")
    int special;
    @SerializedName("xbbType")
    int xbbType;
    @SerializedName("xbbId")
    long xbbId;
    @SerializedName("quote")
    int quote;
    @SerializedName("followStatus")
    int followStatus;
    @SerializedName("newsId")
    int newsId;
    @SerializedName("xtvId")
    int xtvId;
    @SerializedName("xid")
    private long xid;
    @SerializedName("isPositiveSide")
    private boolean isPositiveSide;
    @SerializedName("webLink")
    private String webLink;
    @SerializedName("fansList")
    private List<FansInfo> fansList;
    @SerializedName("sVid")
    private long sVid;

    @SerializedName("qname")
    private String qname;
    @SerializedName("quid")
    private long quid;
    @SerializedName("qdesc")
    private String qdesc;
    @SerializedName("qid")
    private int qid;
    @SerializedName("qstatus")
    private int qstatus;
    @SerializedName("qcontent")
    private String qcontent;

    public long getQuid() {
        return quid;
    }

    public String getQname() {
        return qname;
    }

    public String getQdesc() {
        return qdesc;
    }

    public int getQid() {
        return qid;
    }
    
    public int getQstatus() {
        return qstatus;
    }

    public void setQstatus(int qstatus) {
        this.qstatus = qstatus;
    }

    public String getQcontent() {
        return qcontent;
    }

    /**
     * Gson skips transient fields, and writeToParcel does not write this one, so an item rebuilt
     * from a parcel always starts unpinned.
     */
    private transient boolean pinned;

    /**
     * showBadge and lineCount have no SerializedName annotation, but both are parceled as the last
     * two entries.
     */
    private boolean showBadge;
    private int lineCount;

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public String getForumName() {
        return forumName;
    }

    public long getId() {
        return id;
    }

    /**
     * Only the value 1 counts as deleted; 0 and any other value give false.
     */
    public boolean getCommentIsDel() {
        return commentIsDel == 1;
    }


    public long getUid() {
        return uid;
    }

    /**
     * The int argument is widened into the long field, so ids above Integer.MAX_VALUE cannot be
     * set through this method.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        // A missing or null content comes back as an empty string, so text views can use it
        // without a null check.
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getPcontent() {
        return pcontent;
    }

    public int getReplyId() {
        return replyId;
    }

    public boolean getIsPraise() {
        return isPraise == 1;
    }

    public boolean getIsDel() {
        return isDel == 1;
    }

    public int getTidType() {
        return tidType;
    }

    public int getTid() {
        return tid;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getXbbType() {
        return xbbType;
    }

    public long getXbbId() {
        return xbbId;
    }

    public boolean getFollowStatus() {
        // True when the raw status is 1 or 3, false for 0, 2 or anything else; getFollowNum
        // exposes the raw value when the exact state matters.
        return followStatus == 1 || followStatus == 3;
    }

    public int getFollowNum() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getNewsId() {
        return newsId;
    }

    public int getXtvId() {
        return xtvId;
    }

    public long getXid() {
        return xid;
    }

    public String getWebLink() {
        return webLink;
    }

    public boolean isPositiveSide() {
        return isPositiveSide;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isVIP() {
        return is_vip == 1;
    }

    public int getSpecial() {
        return special;
    }

    public boolean isQuote() {
        return quote == 1;
    }

    public boolean isQuoteIsDel() {
        return quoteIsDel == 1;
    }

    public boolean isQuoteIsDel_S() {
        return quoteIsDel_s == 1;
    }

    /**
     * These constants are not referenced anywhere inside this class.
     */
    public static final int XBB_TYPE_LONG_ARTICLE = 1;
    public static final int XBB_TYPE_TINY_VIDEO = 2;
    public static final int XBB_TYPE_SHORT_ARTICLE = 3;

    public static final int TYPE_SMART_FANS_COUNT = 7;
    public static final int TYPE_X_STANDPOINT = 6;

    public static final int TYPE_CLUB_JOIN = 23;

    public List<FansInfo> getFansList() {
        return fansList;
    }

    public void setFansList(List<FansInfo> fansList) {
        this.fansList = fansList;
    }

    public long getsVid() {
        return sVid;
    }

    public MessageCenterListItem() {
    }


    /**
     * Every item takes part in duplicate removal and is keyed by its id plus its type. The id is
     * boxed as a Long and the type as an Integer, so two rows with the same id but different types
     * do not match.
     */
    @Override
    public boolean isRdh() {
        return true;
    }

    @Override
    public Object getRdhId() {
        return id;
    }

    @Override
    public Object getRdhType() {
        return type;
    }

    /**
     * The order here is the wire format read back by the Parcel constructor. Booleans go out as
     * single bytes, imageList as a string list, and fansList as a typed list. pinned is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeString(this.datetime);
        dest.writeInt(this.is_vip);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeString(this.imgUrl);
        dest.writeString(this.desc);
        dest.writeString(this.pcontent);
        dest.writeInt(this.replyId);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.isDel);
        dest.writeInt(this.commentIsDel);
        dest.writeInt(this.quoteIsDel);
        dest.writeInt(this.quoteIsDel_s);
        dest.writeInt(this.tidType);
        dest.writeInt(this.tid);
        dest.writeStringList(this.imageList);
        dest.writeInt(this.imageCount);
        dest.writeInt(this.page);
        dest.writeInt(this.fid);
        dest.writeString(this.forumName);
        dest.writeInt(this.special);
        dest.writeInt(this.xbbType);
        dest.writeLong(this.xbbId);
        dest.writeInt(this.quote);
        dest.writeInt(this.followStatus);
        dest.writeInt(this.newsId);
        dest.writeInt(this.xtvId);
        dest.writeLong(this.xid);
        dest.writeByte(this.isPositiveSide ? (byte) 1 : (byte) 0);
        dest.writeString(this.webLink);
        dest.writeTypedList(this.fansList);
        dest.writeLong(this.sVid);
        dest.writeString(this.qname);
        dest.writeLong(this.quid);
        dest.writeString(this.qdesc);
        dest.writeInt(this.qid);
        dest.writeInt(this.qstatus);
        dest.writeString(this.qcontent);
        dest.writeInt(this.lineCount);
        dest.writeByte(this.showBadge ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must mirror writeToParcel one for one: reading one field out of place would shift
     * every value after it. The lists are rebuilt as new ArrayLists, and fansList uses
     * FansInfo.CREATOR.
     */
    protected MessageCenterListItem(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readLong();
        this.username = in.readString();
        this.avatar = in.readString();
        this.datetime = in.readString();
        this.is_vip = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
        this.imgUrl = in.readString();
        this.desc = in.readString();
        this.pcontent = in.readString();
        this.replyId = in.readInt();
        this.isPraise = in.readInt();
        this.isDel = in.readInt();
        this.commentIsDel = in.readInt();
        this.quoteIsDel = in.readInt();
        this.quoteIsDel_s = in.readInt();
        this.tidType = in.readInt();
        this.tid = in.readInt();
        this.imageList = in.createStringArrayList();
        this.imageCount = in.readInt();
        this.page = in.readInt();
        this.fid = in.readInt();
        this.forumName = in.readString();
        this.special = in.readInt();
        this.xbbType = in.readInt();
        this.xbbId = in.readLong();
        this.quote = in.readInt();
        this.followStatus = in.readInt();
        this.newsId = in.readInt();
        this.xtvId = in.readInt();
        this.xid = in.readLong();
        this.isPositiveSide = in.readByte() != 0;
        this.webLink = in.readString();
        this.fansList = in.createTypedArrayList(FansInfo.CREATOR);
        this.sVid = in.readLong();
        this.qname = in.readString();
        this.quid = in.readLong();
        this.qdesc = in.readString();
        this.qid = in.readInt();
        this.qstatus = in.readInt();
        this.qcontent = in.readString();
        this.lineCount = in.readInt();
        this.showBadge = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild items and arrays of items from a Parcel; it delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<MessageCenterListItem> CREATOR = new Creator<MessageCenterListItem>() {
        @Override
        public MessageCenterListItem createFromParcel(Parcel source) {
            return new MessageCenterListItem(source);
        }

        @Override
        public MessageCenterListItem[] newArray(int size) {
            return new MessageCenterListItem[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
