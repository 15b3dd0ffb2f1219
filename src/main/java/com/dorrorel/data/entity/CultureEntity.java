/*
 * Holds one culture content item that Gson parses from the JSON keys named in the @SerializedName
 * annotations, and that Android can pass between components as a Parcelable. Gson fills the fields
 * from JSON. writeToParcel and the Parcel constructor copy the same fields through a Parcel in one
 * fixed order. Only getters are exposed, so callers cannot change the state after parsing or
 * unparceling. Nested label columns travel as CultureLabelColumnEntity objects through that
 * class's own CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CultureEntity implements Parcelable {
    @SerializedName("_id")
    private long    id;
    @SerializedName("type")
    private int     type;
    @SerializedName("imageUrl")
    private String  imageUrl;
    @SerializedName("title")
    private String  title;
    @SerializedName("message")
    private String  message;
    @SerializedName("link")
    private String  link;
    @SerializedName("categoryId")
    private int     categoryId;
    @SerializedName("categoryName")
    private String  categoryName;
    //视频
    @SerializedName("playCount")
    private String  playCount;
    @SerializedName("duration")
    private String  duration;
    @SerializedName("isAd")
    private int isAd;
    @SerializedName("channel_id")
    private long    channelId;
    @SerializedName("name")
    private String  name;
    @SerializedName("url")
    private String  url;
    /**
     * A nested JSON array; Gson builds each element into a CultureLabelColumnEntity.
     */
    @SerializedName("columnList")
    private List<CultureLabelColumnEntity> columnList;
    /**
     * Shares the JSON key imageUrl with the String field above. Gson skips transient fields by
     * default, so this list is filled only when the object is rebuilt from a Parcel; after JSON
     * parsing it stays null.
     */
    @SerializedName("imageUrl")
    private transient List<String> imageUrls;
    @SerializedName("label")
    private int label;
    @SerializedName("imgCount")
    private int imgCount;
    /**
     * Comment and reply counts arrive as strings, not numbers, and the getters return them
     * unchanged.
     */
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("replyCount")
    private String replyCount;
    @SerializedName("tvLink")
    private String tvLink;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public int getIsAd() {
        return isAd;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<CultureLabelColumnEntity> getColumnList() {
        return columnList;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getLabel() {
        return label;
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read back exactly.
     * categoryId through duration are written last, not in declaration order. A new field must be
     * appended at the same position in both methods, or every later value is read from the wrong
     * offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.link);
        dest.writeInt(this.isAd);
        dest.writeLong(this.channelId);
        dest.writeString(this.name);
        dest.writeString(this.url);
        // A null columnList is written as a length marker that createTypedArrayList reads back as
        // null, so null survives the round trip; the same holds for the string list below.
        dest.writeTypedList(this.columnList);
        dest.writeStringList(this.imageUrls);
        dest.writeInt(this.label);
        dest.writeInt(this.imgCount);
        dest.writeString(this.commentCount);
        dest.writeString(this.replyCount);
        dest.writeString(this.tvLink);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.playCount);
        dest.writeString(this.duration);
    }

    /**
     * Leaves every field at its default until Gson or a Parcel fills it.
     */
    public CultureEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; here only CREATOR calls it.
     */
    protected CultureEntity(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.message = in.readString();
        this.link = in.readString();
        this.isAd = in.readInt();
        this.channelId = in.readLong();
        this.name = in.readString();
        this.url = in.readString();
        this.columnList = in.createTypedArrayList(CultureLabelColumnEntity.CREATOR);
        this.imageUrls = in.createStringArrayList();
        this.label = in.readInt();
        this.imgCount = in.readInt();
        this.commentCount = in.readString();
        this.replyCount = in.readString();
        this.tvLink = in.readString();
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.playCount = in.readString();
        this.duration = in.readString();
    }

    /**
     * Lets Android rebuild single instances from a Parcel; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<CultureEntity> CREATOR = new Creator<CultureEntity>() {
        @Override
        public CultureEntity createFromParcel(Parcel source) {
            return new CultureEntity(source);
        }

        @Override
        public CultureEntity[] newArray(int size) {
            return new CultureEntity[size];
        }
    };
}
