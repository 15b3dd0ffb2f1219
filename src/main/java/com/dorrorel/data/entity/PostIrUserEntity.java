/*
 * Describes one user on a ranking list as Gson maps it from JSON. The seven JSON-backed fields are
 * parcelled in one fixed order, and the Parcel constructor reads them back in that order.
 * isLoading is local UI state. It is not written to the Parcel, so a copy rebuilt from a Parcel
 * starts with it false. Integer flags from the JSON are turned into booleans or adjusted values in
 * the getters.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class PostIrUserEntity implements Parcelable {

    /** 用户id */
    @SerializedName("uid")
    private long uid;

    /** 用户名 */
    @SerializedName("username")
    private String userName;

    /** 用户头像url */
    @SerializedName("avatar")
    private String avatar;

    /**
     * isVip() tests for exactly 1, so 0 or any other value reads as not VIP.
     */
    @SerializedName("is_vip")
    private int isVip;

    /** 推荐原因 */
    @SerializedName("recommend")
    private String recommend;

    /** 发帖数 */
    @SerializedName("postCount")
    private String postCount;

    /**
     * Raw follow status from the server, which getFollowStatus adjusts before returning it.
     */
    @SerializedName("isFollowed")
    private int mFollowStatus;

    /**
     * Not parcelled, so it resets to false whenever the object is rebuilt from a Parcel.
     */
    private boolean isLoading = false;

    /**
     * Reads uid, userName, avatar, isVip, recommend, postCount and follow status, the same
     * sequence writeToParcel writes. A change to one side must be matched in the other.
     */
    protected PostIrUserEntity(Parcel in) {
        this.uid = in.readLong();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.isVip = in.readInt();
        this.recommend = in.readString();
        this.postCount = in.readString();
        this.mFollowStatus = in.readInt();
    }

    public static final Creator<PostIrUserEntity> CREATOR = new Creator<PostIrUserEntity>() {
        @Override
        public PostIrUserEntity createFromParcel(Parcel source) {
            return new PostIrUserEntity(source);
        }

        @Override
        public PostIrUserEntity[] newArray(int size) {
            return new PostIrUserEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeInt(this.isVip);
        dest.writeString(this.recommend);
        dest.writeString(this.postCount);
        dest.writeInt(this.mFollowStatus);
    }

    public int getFollowStatus() {
        // Only -1 is remapped. For example, a raw -1 gives 0 and a raw 1 gives 1, while any other
        // value passes through unchanged.
        return mFollowStatus == -1 ? 0 : mFollowStatus;
    }

    public void setFollowStatus(int status) {
        mFollowStatus = status;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getPostCount() {
        return postCount;
    }

    public boolean isVip() {
        return isVip == 1;
    }
}
