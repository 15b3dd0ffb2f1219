/*
 * Holds one entry of the main search's mixed result list, filled by Gson from the JSON keys in
 * each @SerializedName and read back through getters only, since no setters are declared. Besides
 * its own fields it reads type and title, which are inherited from MultiBaseData rather than
 * declared here. By implementing RemoveDuplicateHelper it always opts in to duplicate removal and
 * offers its id and type as the pair that identifies it.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

/**
 * 主搜的综合检索信息
 */
public class MixItem extends MultiBaseData implements RemoveDuplicateHelper {
    /**
     * Long id from JSON "id"; getRdhId also returns it, boxed as a Long, as half of this item's
     * identity for duplicate removal.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("content")
    private String content;
    @SerializedName("putTime")
    private String putTime;
    @SerializedName("comments")
    private String comments;
    @SerializedName("playbackNum")
    private String playbackNum;
    @SerializedName("playbackLength")
    private String playbackLength;
    @SerializedName("image")
    private String image;
    @SerializedName("praiseCount")
    private String praiseCount;
    /**
     * Kept as the raw int from JSON "hasPic"; hasPic() reports true only for exactly 1, so 0, 2 or
     * a missing key (int default 0) all read as false.
     */
    @SerializedName("hasPic")
    private int mHasPic;
    @SerializedName("isDigest")
    private int isDigest;
    @SerializedName("label")
    private String label;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("isVideo")
    private int isVideo;
    @SerializedName("authorId")
    private int authorId;
    @SerializedName("authorName")
    private String authorName;
    @SerializedName("mediaPortrait")
    private String mediaPortrait;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("icon")
    private int icon;
    /**
     * One of two inputs to isSelfMedia; a missing key leaves it false, so the result then rests on
     * type alone.
     */
    @SerializedName("isMedia")
    private boolean isMedia;
    @SerializedName("browseCount")
    private String browseCount;
    @SerializedName("copywriter")
    private String copywriter;
    @SerializedName("special")
     private int special;
    @SerializedName("webLink")
    private String webLink;

    public String getWebLink() {
        return webLink;
    }

    public int getSpecial() {
        return special;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public String getAuthorName() {
        return authorName;
    }

    /**
     * True if the isMedia flag is set or the inherited type equals 17; for example isMedia false
     * with type 17 still returns true, and isMedia true returns true for any type.
     */
    public boolean isSelfMedia() {
        return isMedia || type == 17;
    }

    public MixItem(int type, String nextUrl) {
        super(type, nextUrl);
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the inherited title field; this class maps no "title" key of its own.
     */
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPutTime() {
        return putTime;
    }

    public int getType() {
        return type;
    }

    public String getComments() {
        return comments;
    }

    public String getPlaybackNum() {
        return playbackNum;
    }

    public String getPlaybackLength() {
        return playbackLength;
    }

    public String getImage() {
        return image;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public boolean hasPic() {
        return mHasPic == 1;
    }

    public int getIsDigest() {
        return isDigest;
    }

    public String getLabel() {
        return label;
    }

    public String getForumName() {
        return forumName;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getMediaPortrait() {
        return mediaPortrait;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Always true, so every MixItem takes part in duplicate removal.
     */
    @Override
    public boolean isRdh() {
        return true;
    }

    /**
     * Returns the long id autoboxed to a Long; together with getRdhType it forms this item's
     * identity for the duplicate helper.
     */
    @Override
    public Object getRdhId() {
        return id;
    }

    /**
     * Returns the inherited type autoboxed to an Integer, so id and type together, not id alone,
     * describe the item.
     */
    @Override
    public Object getRdhType() {
        return type;
    }

    /**
     * Debug text only; it leaves out title and webLink.
     */
    @Override
    public String toString() {
        return "MixItem[" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", putTime='" + putTime + '\'' +
                ", comments='" + comments + '\'' +
                ", playbackNum='" + playbackNum + '\'' +
                ", playbackLength='" + playbackLength + '\'' +
                ", image='" + image + '\'' +
                ", praiseCount='" + praiseCount + '\'' +
                ", mHasPic=" + mHasPic +
                ", isDigest=" + isDigest +
                ", label='" + label + '\'' +
                ", forumName='" + forumName + '\'' +
                ", isVideo=" + isVideo +
                ", authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", mediaPortrait='" + mediaPortrait + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", icon=" + icon +
                ", isMedia=" + isMedia +
                ", browseCount='" + browseCount + '\'' +
                ", copywriter='" + copywriter + '\'' +
                ", special='" + special + '\'' +
                ']';
    }
}
