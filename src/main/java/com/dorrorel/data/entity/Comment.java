/*
 * Gson-mapped comment holding author, content, praise state, nested floor replies and several
 * flags, which is also a section-list row and a Parcelable. Two int flags from JSON, is_vip and
 * is_resource, are exposed as booleans that are true only for 1. The comment id decides identity
 * for equals, hashCode and duplicate removal, and equals and hashCode also defer to the
 * section-position superclass. writeToParcel and the Parcel constructor must keep the same field
 * order, after the superclass state.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import java.util.ArrayList;
import java.util.List;

public class Comment extends SectionPositionImpl implements RemoveDuplicateHelper {
    @SerializedName("commentId")
    private long id;

    @SerializedName("content")
    private String content;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("userId")
    private long userId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("icon")
    private String icon;

    @SerializedName("time")
    private String time;

    @SerializedName("praiseCount")
    private int praiseCount;

    @SerializedName("isSupport")
    private boolean praised;

    @SerializedName("layoutList")
    private List<CommentFloor> floors;

    @SerializedName("isLocalComment")
    private boolean isLocalComment;

    /**
     * Kept as the raw JSON int. setIsVIP writes 1 or 0 and isVIP compares with 1, so any other
     * server value, such as 2, reads as not VIP.
     */
    @SerializedName("is_vip")
    private int isVIP;

    @SerializedName("type")
    private int type;

    /**
     * A value of 1 marks a resource comment; getIs_resource and isRdh both read this flag.
     */
    @SerializedName("is_resource")
    int is_resource;

    public void setIsVIP(boolean isVIP) {
        this.isVIP = isVIP ? 1 : 0;
    }

    /**
     * 是否是本地评论
     */
    public boolean isLocalComment() {
        return isLocalComment;
    }

    public void setLocalComment(boolean localComment) {
        isLocalComment = localComment;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public List<CommentFloor> getFloors() {
        return floors;
    }

    public Comment() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFloors(List<CommentFloor> floors) {
        this.floors = floors;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isVIP() {
        return isVIP == 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public boolean getIs_resource() {
        return is_resource == 1;
    }

    /**
     * Needs both super.equals and matching ids; content, author and praise fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Comment)) return false;
        if (!super.equals(o)) return false;

        Comment comment = (Comment) o;

        return id == comment.id;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into 32 bits by XOR of its halves. For example, id 4294967301 (2^32
        // + 5) gives (2^32 + 5) ^ 1 = 2^32 + 4, which is 4 after the int cast.
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }

    /**
     * The duplicate key is the comment id, paired with the fixed type 0 from getRdhType.
     */
    @Override
    public Object getRdhId() {
        return id;
    }

    @Override
    public Object getRdhType() {
        return 0;
    }

    /**
     * Resource comments report false here, and every other comment reports true.
     */
    @Override
    public boolean isRdh() {
        return !getIs_resource();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.icon);
        dest.writeString(this.time);
        dest.writeInt(this.praiseCount);
        dest.writeByte(this.praised ? (byte) 1 : (byte) 0);
        dest.writeList(this.floors);
        dest.writeByte(this.isLocalComment ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isVIP);
        dest.writeInt(this.type);
        dest.writeInt(this.is_resource);
    }

    protected Comment(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.icon = in.readString();
        this.time = in.readString();
        this.praiseCount = in.readInt();
        this.praised = in.readByte() != 0;
        // readList appends into a list it is given, so a fresh ArrayList is made here; floors is
        // therefore never null after unparcelling.
        this.floors = new ArrayList<CommentFloor>();
        in.readList(this.floors, CommentFloor.class.getClassLoader());
        this.isLocalComment = in.readByte() != 0;
        this.isVIP = in.readInt();
        this.type = in.readInt();
        this.is_resource = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
