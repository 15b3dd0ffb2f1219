/*
 * Holds one feed item of the culture stream as parsed by Gson. On top of the inherited exposure
 * URL lists, it carries article, video and live-stream fields, sharing data and ad markers.
 * Several int fields are read as booleans by comparing them with a single value, for example isAd
 * and isBigPic with 1 and isPost with type 2. The item feeds RemoveDuplicateHelper: the long id is
 * its key, every instance reports the same type 0, and is_resource decides whether it takes part.
 * Its own fields go through a Parcel in declaration order, and the constructor reads them back in
 * that same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

import java.util.List;

/**
 * Besides Parcelable, implements RemoveDuplicateHelper through getRdhId, getRdhType and isRdh.
 */
public class CultureFeedEntityCulture extends CultureExposeEntity implements RemoveDuplicateHelper, Parcelable {
    @SerializedName("_id")
    private long   id;
    @SerializedName("type")
    private int    type;
    @SerializedName("title")
    private String title;
    /**
     * Unlike in CultureEntity, the key imageUrl here is a JSON array, parsed into a list of
     * strings.
     */
    @SerializedName("imageUrl")
    private List<String> imageUrl;
    @SerializedName("label")
    private String label;
    /**
     * Raw int flag. isBigPic is true only when it equals 1, and getmIsBigPic returns the value
     * unchanged.
     */
    @SerializedName("isBigPic")
    private int    mIsBigPic;
    @SerializedName("recommendTag")
    private String recommendTag;

    @SerializedName("imgCount")
    private int    imgCount;
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("replyCount")
    private String replyCount;
    @SerializedName("tvLink")
    private String tvLink;

    @SerializedName("categoryId")
    private int    categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("playCount")
    private String playCount;
    @SerializedName("duration")
    private String duration;
    /**
     * Parsed from its own key next to the duration string; no conversion between the two happens
     * here.
     */
    @SerializedName("durationNum")
    private int    durationNum;

    @SerializedName("rid")
    private int    rid;
    @SerializedName("playtime")
    private String playtime;
    /**
     * Like durationNum, an int parsed from a separate key alongside the playtime string.
     */
    @SerializedName("playtimeInt")
    private int    playtimeInt;
    @SerializedName("type_name")
    private String type_name;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("stream")
    private String stream;
    @SerializedName("streamId")
    private String streamId;
    @SerializedName("classify")
    private int    classify;
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("width")
    private int    width;
    @SerializedName("height")
    private int    height;
    @SerializedName("content")
    private String content;
    @SerializedName("playurl")
    private String playurl;
    @SerializedName("playback")
    private String playback;
    @SerializedName("operator")
    private int    operator;
    @SerializedName("operatorName")
    private String operatorName;
    @SerializedName("status")
    private int    status;
    @SerializedName("locking")
    private int    locking;
    @SerializedName("playing")
    private int playing;
    /**
     * The only field with a setter (setPlayNotify), so it can change after parsing. isPlayNotify
     * and getIsPlayNotice both return this raw int, not a boolean.
     */
    @SerializedName("isPlayNotice")
    private int isPlayNotice;
    @SerializedName("praises")
    private int praises;
    @SerializedName("views")
    private String views;

    @SerializedName("link")
    private String link;
    /**
     * The Java name shareUrl maps to the JSON key shareLink.
     */
    @SerializedName("shareLink")
    private String shareUrl;
    @SerializedName("shareImage")
    private String shareImage;

    @SerializedName("adIndex")
    private int adIndex;
    @SerializedName("isAd")
    private int isAd;

    /**
     * Package-private, unlike the other fields. getIs_resource, and through it isRdh, depend on
     * this value.
     */
    @SerializedName("is_resource")
    int is_resource;

    /**
     * True only for exactly 1. A missing key leaves the default 0, which gives false, and so does
     * any other number.
     */
    public boolean getIs_resource() {
        return is_resource == 1;
    }


    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getTvLink() {
        return tvLink;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getDuration() {
        return duration;
    }

    public int getDurationNum() {
        return durationNum;
    }

    public int getImgCount() {
        return imgCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public int getRid() {
        return rid;
    }

    public String getPlaytime() {
        return playtime;
    }

    public int getPlaytimeInt() {
        return playtimeInt;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getStream() {
        return stream;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getClassify() {
        return classify;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getContent() {
        return content;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getPlayback() {
        return playback;
    }

    public int getOperator() {
        return operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getStatus() {
        return status;
    }

    public int getLocking() {
        return locking;
    }

    public int getPlaying() {
        return playing;
    }

    public void setPlayNotify(int isPlayNotice){
        this.isPlayNotice = isPlayNotice;
    }

    public int isPlayNotify(){
        return isPlayNotice;
    }

    public int getPraises() {
        return praises;
    }

    public String getViews() {
        return views;
    }

    /**
     * Only type 2 counts. A type left at its default 0, or any other value, is not a post.
     */
    public boolean isPost() {
        return type == 2;
    }

    /**
     * True only when isAd is exactly 1. For the raw value, getIsAd returns the int.
     */
    public boolean isAd(){
        return isAd == 1;
    }

    public boolean isBigPic(){
        return mIsBigPic == 1;
    }

    public int getmIsBigPic() {
        return mIsBigPic;
    }

    public int getIsPlayNotice() {
        return isPlayNotice;
    }

    public String getLink() {
        return link;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public int getIsAd() {
        return isAd;
    }

    public String getRecommendTag() {
        return recommendTag;
    }

    public CultureFeedEntityCulture() {
        super();
    }

    /**
     * Uses the long id, autoboxed to Long, as this item's identity value.
     */
    @Override
    public Object getRdhId() {
        return getId();
    }

    /**
     * Returns an Integer 0 for every instance, so all items of this class report one shared type
     * value.
     */
    @Override
    public Object getRdhType() {
        return 0;
    }

    /**
     * Inverts the resource flag: is_resource 1 gives false, and every other value, including the
     * default 0, gives true.
     */
    @Override
    public boolean isRdh() {
        return !getIs_resource();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this class's own fields in declaration order, from id to is_resource. The Parcel
     * constructor must read them in the same sequence, so a new field must be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        // A null list is written as a marker and comes back as null from createStringArrayList.
        dest.writeStringList(this.imageUrl);
        dest.writeString(this.label);
        dest.writeInt(this.mIsBigPic);
        dest.writeString(this.recommendTag);
        dest.writeInt(this.imgCount);
        dest.writeString(this.commentCount);
        dest.writeString(this.replyCount);
        dest.writeString(this.tvLink);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.playCount);
        dest.writeString(this.duration);
        dest.writeInt(this.durationNum);
        dest.writeInt(this.rid);
        dest.writeString(this.playtime);
        dest.writeInt(this.playtimeInt);
        dest.writeString(this.type_name);
        dest.writeString(this.typeId);
        dest.writeString(this.stream);
        dest.writeString(this.streamId);
        dest.writeInt(this.classify);
        dest.writeString(this.imgurl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.content);
        dest.writeString(this.playurl);
        dest.writeString(this.playback);
        dest.writeInt(this.operator);
        dest.writeString(this.operatorName);
        dest.writeInt(this.status);
        dest.writeInt(this.locking);
        dest.writeInt(this.playing);
        dest.writeInt(this.isPlayNotice);
        dest.writeInt(this.praises);
        dest.writeString(this.views);
        dest.writeString(this.link);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareImage);
        dest.writeInt(this.adIndex);
        dest.writeInt(this.isAd);
        dest.writeInt(this.is_resource);
    }

    /**
     * Mirrors writeToParcel field by field. Reading any field out of order shifts every later
     * value.
     */
    protected CultureFeedEntityCulture(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.title = in.readString();
        this.imageUrl = in.createStringArrayList();
        this.label = in.readString();
        this.mIsBigPic = in.readInt();
        this.recommendTag = in.readString();
        this.imgCount = in.readInt();
        this.commentCount = in.readString();
        this.replyCount = in.readString();
        this.tvLink = in.readString();
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.playCount = in.readString();
        this.duration = in.readString();
        this.durationNum = in.readInt();
        this.rid = in.readInt();
        this.playtime = in.readString();
        this.playtimeInt = in.readInt();
        this.type_name = in.readString();
        this.typeId = in.readString();
        this.stream = in.readString();
        this.streamId = in.readString();
        this.classify = in.readInt();
        this.imgurl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.content = in.readString();
        this.playurl = in.readString();
        this.playback = in.readString();
        this.operator = in.readInt();
        this.operatorName = in.readString();
        this.status = in.readInt();
        this.locking = in.readInt();
        this.playing = in.readInt();
        this.isPlayNotice = in.readInt();
        this.praises = in.readInt();
        this.views = in.readString();
        this.link = in.readString();
        this.shareUrl = in.readString();
        this.shareImage = in.readString();
        this.adIndex = in.readInt();
        this.isAd = in.readInt();
        this.is_resource = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<CultureFeedEntityCulture> CREATOR = new Creator<CultureFeedEntityCulture>() {
        @Override
        public CultureFeedEntityCulture createFromParcel(Parcel source) {
            return new CultureFeedEntityCulture(source);
        }

        @Override
        public CultureFeedEntityCulture[] newArray(int size) {
            return new CultureFeedEntityCulture[size];
        }
    };
}
