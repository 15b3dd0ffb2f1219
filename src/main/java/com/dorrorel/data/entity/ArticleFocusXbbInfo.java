/*
 * Holds one item for the article-detail focus feature. Gson fills each field from the JSON key
 * named in its @SerializedName, and the Parcelable methods copy the fields across components.
 * writeToParcel uses its own order: the two longs, then the two ints, then the seven strings, with
 * tvlink moved near the end. The Parcel constructor reads in exactly that order. A Parcel carries
 * no field names, so any change to one sequence must be mirrored in the other, or values land in
 * the wrong fields.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @类名说明：资讯详情专注功能数据结构
 */
public class ArticleFocusXbbInfo implements Parcelable {
    /**
     * xid and uid are stored as long, to match the writeLong and readLong calls used for them.
     */
    @SerializedName("xid")
    private long xid;
    @SerializedName("uid")
    private long uid;
    @SerializedName("type")
    private int type;
    @SerializedName("describe")
    private String describe;   //文章标题
    @SerializedName("tvlink")   //外链地址
    private String tvlink;
    @SerializedName("views")    //浏览数
    private String views;
    @SerializedName("imageUrl")    //图片地址
    private String imageUrl;
    /**
     * Width and height are kept as strings, so callers must parse them before using them as
     * numeric sizes.
     */
    @SerializedName("width")    //图片宽
    private String width;
    @SerializedName("height")   //图片高
    private String height;
    @SerializedName("tag")
    private String tag;

    @SerializedName("softPicCount")
    private int softPicCount;


    public long getXid() {
        return xid;
    }

    /**
     * The parameter is an int that widens to long on assignment. Through this setter a caller can
     * only store values in the int range, although the field and its getter are long. setUid below
     * works the same way.
     */
    public void setXid(int xid) {
        this.xid = xid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTvlink() {
        return tvlink;
    }

    public void setTvlink(String tvlink) {
        this.tvlink = tvlink;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSoftPicCount() {
        return softPicCount;
    }

    public void setSoftPicCount(int softPicCount) {
        this.softPicCount = softPicCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is xid, uid, type, softPicCount, then describe, views, imageUrl, width,
        // height, tvlink and tag. This is not the declaration order.
        dest.writeLong(this.xid);
        dest.writeLong(this.uid);
        dest.writeInt(this.type);
        dest.writeInt(this.softPicCount);
        dest.writeString(this.describe);
        dest.writeString(this.views);
        dest.writeString(this.imageUrl);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.tvlink);
        dest.writeString(this.tag);
    }

    public ArticleFocusXbbInfo() {
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them. Swapping two strings here would
     * compile and run but silently exchange their contents.
     */
    protected ArticleFocusXbbInfo(Parcel in) {
        this.xid = in.readLong();
        this.uid = in.readLong();
        this.type = in.readInt();
        this.softPicCount = in.readInt();
        this.describe = in.readString();
        this.views = in.readString();
        this.imageUrl = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.tvlink = in.readString();
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<ArticleFocusXbbInfo> CREATOR = new Parcelable.Creator<ArticleFocusXbbInfo>() {
        @Override
        public ArticleFocusXbbInfo createFromParcel(Parcel source) {
            return new ArticleFocusXbbInfo(source);
        }

        @Override
        public ArticleFocusXbbInfo[] newArray(int size) {
            return new ArticleFocusXbbInfo[size];
        }
    };
}
