/*
 * Holds one saved entry parsed by Gson: author, text, counts, audit and privacy flags, quote
 * details and a nested FavoriteXbbInfo. It also keeps transient edit and selection state for the
 * screen. Identity rests on the pair of id and type, which equals, hashCode and the
 * RemoveDuplicateHelper methods all use. The Parcelable form writes the fields in one fixed order,
 * and the Parcel constructor reads them back the same way.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class FavoriteContent implements Parcelable, RemoveDuplicateHelper {

    /**
     * transient keeps Gson from filling these two flags under its default settings, so they
     * reflect only what the screen has set.
     */
    private transient boolean editable = false;
    private transient boolean isSelect = false;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * A string id, unlike the long id of FavoriteCar, so it is null when "_id" is missing.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("username")
    private String username;
    @SerializedName("uid")
    private int uid;
    /**
     * Filled from the "avatar" key and returned by getIcon.
     */
    @SerializedName("avatar")
    private String icon;
    @SerializedName("pubTime")
    private String pubTime;
    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("tag")
    private String tag;

    @SerializedName("xbbLevel")
    private String xbbLevel;

    /**
     * Both counts arrive as strings and are passed on without parsing.
     */
    @SerializedName("praiseCount")
    private String praiseCount;
    @SerializedName("commentCount")
    private String commentCount;
    /**
     * Only 1 makes isImages return true.
     */
    @SerializedName("isPhotosType")
    private int isImages;
    /**
     * Filled from "isDigest"; getIsEssence returns the raw int, not a boolean.
     */
    @SerializedName("isDigest")
    private int isEssence;

    @SerializedName("xbbType")
    private int xbbType;
    @SerializedName("xbbContent")
    private String xbbContent;

    @SerializedName("is_private")
    private int isPrivate;
    /**
     * These flags, like isPrivate above, are returned by their getters as the stored number, not
     * as a boolean.
     */
    @SerializedName("is_praise")
    private int isPraise;
    @SerializedName("is_report")
    private int isReport;
    /**
     * Filled from "auditstate" and returned as is by getState.
     */
    @SerializedName("auditstate")
    private int state;
    @SerializedName("xbbInfo")
    private FavoriteXbbInfo xbbInfo;

    /**
     * Only 1 makes isDel return true, and this value has no setter.
     */
    @SerializedName("isDel")
    private int isDel;

    /**
     * Has no annotation and starts false; only setPinedToSwipeLeft changes it.
     */
    private boolean pinedToSwipeLeft;

    /**
     * Only 1 makes isQuote return true.
     */
    @SerializedName("quote")
    private int quote;
    @SerializedName("quoteNum")
    private int quoteNum;
    @SerializedName("quoteDesc")
    private String quoteDesc;
    @SerializedName("quote_xid")
    private long quote_xid;
    @SerializedName("quote_uid")
    private long quote_uid;
    @SerializedName("quote_username")
    private String quote_username;

    @SerializedName("mediaLevel")
    private int mediaLevel;

    public int getMediaLevel() {
        return mediaLevel;
    }


    @SerializedName("special")
    private int special;

    public int getSpecial() {
        return special;
    }
    @SerializedName("webLink")
    private String webLink;

    public String getWebLink() {
        return webLink;
    }

    /**
     * Gson uses this no-arg constructor, while CREATOR uses the protected Parcel constructor.
     */
    public FavoriteContent() {
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type changes the results of equals, hashCode and getRdhType. An instance already
     * stored in a hash-based collection should be removed before its type changes and added again
     * afterwards.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public int getUid() {
        return uid;
    }

    public String getIcon() {
        return icon;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getXbbLevel() {
        return xbbLevel;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public boolean isImages() {
        return isImages == 1;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public int getXbbType() {
        return xbbType;
    }


    public String getXbbContent() {
        return xbbContent;
    }

    public void setXbbContent(String xbbContent) {
        this.xbbContent = xbbContent;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsReport() {
        return isReport;
    }

    public int getState() {
        return state;
    }

    public FavoriteXbbInfo getXbbInfo() {
        return xbbInfo;
    }

    public boolean isDel(){
        return isDel == 1;
    }

    public boolean isPinedToSwipeLeft() {
        return pinedToSwipeLeft;
    }

    public boolean isQuote() {
        return quote == 1;
    }

    public int getQuoteNum() {
        return quoteNum;
    }

    public String getQuoteDesc() {
        return quoteDesc;
    }

    public long getQuoteXid() {
        return quote_xid;
    }

    public long getQuoteUid() {
        return quote_uid;
    }

    public String getQuoteUsername() {
        return quote_username;
    }

    public void setPinedToSwipeLeft(boolean pinedToSwipeLeft) {
        this.pinedToSwipeLeft = pinedToSwipeLeft;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteContent content = (FavoriteContent) o;

        if (type != content.type) return false;
        // Compares ids in a null-safe way. Two entries with null ids and the same type are equal,
        // and a null id never equals a non-null one.
        return id != null ? id.equals(content.id) : content.id == null;

    }

    @Override
    public int hashCode() {
        // A null id hashes as 0, which keeps it consistent with equals. For id "a" (hash 97) and
        // type 1, the result is 97*31+1 = 3008.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + type;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order runs from id through webLink as listed here. The constructor below must read
        // the same types in the same order, so a field added on one side must go into the same
        // place on the other.
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.username);
        dest.writeInt(this.uid);
        dest.writeString(this.icon);
        dest.writeString(this.pubTime);
        dest.writeString(this.imgUrl);
        dest.writeString(this.tag);
        dest.writeString(this.xbbLevel);
        dest.writeString(this.praiseCount);
        dest.writeString(this.commentCount);
        dest.writeInt(this.isImages);
        dest.writeInt(this.isEssence);
        dest.writeInt(this.xbbType);
        dest.writeString(this.xbbContent);
        dest.writeInt(this.isPrivate);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.isReport);
        dest.writeInt(this.state);
        // writeParcelable stores the object's class name before its contents and accepts null, so
        // a missing xbbInfo comes back as null.
        dest.writeParcelable(this.xbbInfo, flags);
        dest.writeInt(this.quote);
        dest.writeInt(this.quoteNum);
        dest.writeString(this.quoteDesc);
        dest.writeLong(this.quote_xid);
        dest.writeLong(this.quote_uid);
        dest.writeString(this.quote_username);
        dest.writeInt(this.mediaLevel);
        dest.writeInt(this.special);
        dest.writeString(this.webLink);

    }

    protected FavoriteContent(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.username = in.readString();
        this.uid = in.readInt();
        this.icon = in.readString();
        this.pubTime = in.readString();
        this.imgUrl = in.readString();
        this.tag = in.readString();
        this.xbbLevel = in.readString();
        this.praiseCount = in.readString();
        this.commentCount = in.readString();
        this.isImages = in.readInt();
        this.isEssence = in.readInt();
        this.xbbType = in.readInt();
        this.xbbContent = in.readString();
        this.isPrivate = in.readInt();
        this.isPraise = in.readInt();
        this.isReport = in.readInt();
        this.state = in.readInt();
        // Uses the class loader of FavoriteXbbInfo to find the class named in the parcel. This
        // read must sit at the same point as the write, between state and quote.
        this.xbbInfo = in.readParcelable(FavoriteXbbInfo.class.getClassLoader());

        this.quote = in.readInt();
        this.quoteNum = in.readInt();
        this.quoteDesc = in.readString();
        this.quote_xid = in.readLong();
        this.quote_uid = in.readLong();
        this.quote_username = in.readString();
        this.mediaLevel = in.readInt();
        this.special = in.readInt();
        this.webLink = in.readString();
    }


    @Override
    public Object getRdhId() {
        // Null when the JSON had no "_id" key.
        return id;
    }

    @Override
    public Object getRdhType() {
        return type;
    }

    @Override
    public boolean isRdh() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FavoriteContent> CREATOR = new Parcelable.Creator<FavoriteContent>() {
        @Override
        public FavoriteContent createFromParcel(Parcel source) {
            return new FavoriteContent(source);
        }

        @Override
        public FavoriteContent[] newArray(int size) {
            return new FavoriteContent[size];
        }
    };
}
