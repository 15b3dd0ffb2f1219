/*
 * Represents one general search hit. Gson fills it, and it plugs into RemoveDuplicateHelper by
 * returning id and type from getRdhId and getRdhType. image, praiseCount and xbbUid have setters,
 * so callers can patch an item after parsing. writeToParcel and the Parcel constructor move eleven
 * values in one shared order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class SearchResult implements Parcelable, RemoveDuplicateHelper {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("putTime")
    private String pubTime;

    @SerializedName("content")
    private String content;

    @SerializedName("type")
    private int type;

    @SerializedName("comments")
    private String comments;

    @SerializedName("image")
    private String image;

    @SerializedName("praiseCount")
    private String praiseCount;

    /**
     * A long read from the JSON key xbbUid. It stays 0 when the key is absent.
     */
    @SerializedName("xbbUid")
    private long xbbUid;

    @SerializedName("playbackNum")
    private String playbackNum;

    /**
     * The JSON key playbackLength is read into playDuration. Both it and playbackNum stay strings
     * exactly as sent.
     */
    @SerializedName("playbackLength")
    private String playDuration;

    public String getSourceUrl() {
        return sourceUrl;
    }

    @SerializedName("sourceUrl")
    private String sourceUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getComments() {
        return comments;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getXbbUid() {
        return xbbUid;
    }

    public void setXbbUid(long xbbUid) {
        this.xbbUid = xbbUid;
    }

    public String getPlaybackNum() {
        return playbackNum;
    }

    public String getPlayDuration() {
        return playDuration;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", comments='" + comments + '\'' +
                ", image='" + image + '\'' +
                ", praiseCount='" + praiseCount + '\'' +
                ", xbbUid=" + xbbUid +
                '}';
    }

    /**
     * Returns the long id autoboxed to a Long. It equals only another Long with the same value, so
     * an Integer holding the same number is not equal to it.
     */
    @Override
    public Object getRdhId() {
        return id;
    }

    @Override
    public Object getRdhType() {
        // Autoboxes type to an Integer. For example, 3 becomes Integer.valueOf(3), which equals
        // another boxed int 3 but not a Long 3.
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.pubTime);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        dest.writeString(this.comments);
        dest.writeString(this.image);
        dest.writeString(this.praiseCount);
        dest.writeLong(this.xbbUid);
        dest.writeString(this.playbackNum);
        dest.writeString(this.playDuration);
    }

    public SearchResult() {
    }

    /**
     * Reads back in writeToParcel's order. id and xbbUid are the only longs, and swapping either
     * with a neighbouring read would misalign every field after it.
     */
    protected SearchResult(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.pubTime = in.readString();
        this.content = in.readString();
        this.type = in.readInt();
        this.comments = in.readString();
        this.image = in.readString();
        this.praiseCount = in.readString();
        this.xbbUid = in.readLong();
        this.playbackNum = in.readString();
        this.playDuration = in.readString();
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    /**
     * Returns true for every instance, whatever its id or type.
     */
    @Override
    public boolean isRdh() {
        return true;
    }


}
