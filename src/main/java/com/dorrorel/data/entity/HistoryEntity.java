/*
 * Describes one history record as Gson reads it from JSON, exposes its fields through getters, and
 * copies the record through an Android Parcel. getItemType chooses between two list layouts
 * depending on whether the display fields are empty. The RemoveDuplicateHelper methods hand the
 * record's id and type to the duplicate-removal helper. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a Parcel is read back strictly in sequence.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class HistoryEntity implements MultiItemEntity, Parcelable, RemoveDuplicateHelper {
    /**
     * Supplies the record id, boxed as an Object, as the identity given to the duplicate-removal
     * helper.
     */
    @Override
    public Object getRdhId() {
        return id;
    }

    /**
     * Supplies the type field, boxed as an Object, as the second value given to the
     * duplicate-removal helper.
     */
    @Override
    public Object getRdhType() {
        return type;
    }

    /**
     * Always true for this class, so every HistoryEntity takes part in the helper's checks.
     */
    @Override
    public boolean isRdh() {
        return true;
    }

    /**
     * These are the two values getItemType returns. HISTORY_TYPE is for a record with any display
     * data; HISTORY_TYPE_NO_PIC is for one where all four display fields are empty.
     */
    public final static int HISTORY_TYPE = 1;
    public final static int HISTORY_TYPE_NO_PIC = 2;

    @SerializedName("type")
    private int type;
    @SerializedName("tag")
    private String tag;
    /**
     * The JSON key is "_id", not "id", and the value is held as a long.
     */
    @SerializedName("_id")
    private long   id;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("postCount")
    private String postCount;
    @SerializedName("replyCount")
    private String replyCount;
    @SerializedName("xbbType")
    private int xbbType;
    /**
     * The field keeps its capitalised name and is read from the JSON key "PostType". It is
     * separate from the lower-case type field above.
     */
    @SerializedName("PostType")
    private int PostType;
    @SerializedName("price")
    private String price;
    @SerializedName("authorId")
    private long   authorId;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("author_pic")
    private String authorPic;
    @SerializedName("mediaLevel")
    private int    mediaLevel;
    @SerializedName("comment_num")
    private int    commentNum;  //回复数量
    @SerializedName("special")
    private int    special;    //是否精华
    @SerializedName("seriesId")
    private long seriesId;//车系ID
    @SerializedName("seriesName")
    private String seriesName;//车系名称
    @SerializedName("carYear")
    private String carYear;

    @SerializedName("saleType")
    private int saleType;//type 1：在售;type 2：停售

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getCarYear() {
        return carYear;
    }

    /**
     * 车型名称
     */
    @SerializedName("carName")
    private String carName;

    public String getCarName() {
        return carName;
    }

    public int getSaleType() {
        return saleType;
    }
    @SerializedName("webLink")
    private String webLink;
    public String getWebLink() {
        return webLink;
    }

    public int getSpecial() {
        return special;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPostType() {
        return PostType;
    }

    public int getXbbType() {
        return xbbType;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getPrice() {
        return price;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public int getMediaLevel() {
        return mediaLevel;
    }

    public int getCommentNum() {
        return commentNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 fields. The order is not the declaration order: for example, PostType comes before
     * xbbType, and webLink comes before seriesId. The Parcel constructor must mirror this order
     * exactly; when adding a field, place it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.tag);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.PostType);
        dest.writeInt(this.xbbType);
        dest.writeString(this.postCount);
        dest.writeString(this.replyCount);
        dest.writeString(this.price);
        dest.writeLong(this.authorId);
        dest.writeString(this.authorName);
        dest.writeString(this.authorPic);
        dest.writeInt(this.mediaLevel);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.special);
        dest.writeString(this.webLink);
        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeString(this.carYear);
        dest.writeString(this.carName);
        dest.writeInt(this.saleType);
    }

    public HistoryEntity() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. isSelect is neither written nor
     * read, so a recreated entity keeps its initial value of false.
     */
    protected HistoryEntity(Parcel in) {
        this.type = in.readInt();
        this.tag = in.readString();
        this.id = in.readLong();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.PostType = in.readInt();
        this.xbbType = in.readInt();
        this.postCount = in.readString();
        this.replyCount = in.readString();
        this.price = in.readString();
        this.authorId = in.readLong();
        this.authorName = in.readString();
        this.authorPic = in.readString();
        this.mediaLevel = in.readInt();
        this.commentNum = in.readInt();
        this.special = in.readInt();
        this.webLink = in.readString();
        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.carYear = in.readString();
        this.carName = in.readString();
        this.saleType = in.readInt();
    }

    public static final Creator<HistoryEntity> CREATOR = new Creator<HistoryEntity>() {
        @Override
        public HistoryEntity createFromParcel(Parcel source) {
            return new HistoryEntity(source);
        }

        @Override
        public HistoryEntity[] newArray(int size) {
            return new HistoryEntity[size];
        }
    };

    /**
     * Returns HISTORY_TYPE_NO_PIC only when postCount, replyCount, price and imageUrl are all null
     * or empty, since TextUtils.isEmpty treats null and "" alike. For example, a record with only
     * a title gives HISTORY_TYPE_NO_PIC, while one with just a price of "9.9" gives HISTORY_TYPE.
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(postCount) && TextUtils.isEmpty(replyCount) && TextUtils.isEmpty(price) && TextUtils.isEmpty(imageUrl)) {
            return HISTORY_TYPE_NO_PIC;
        }
        return HISTORY_TYPE;
    }

    /**
     * List item check status
     */
    transient public boolean isSelect = false;
}
