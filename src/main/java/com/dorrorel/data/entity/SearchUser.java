/*
 * Gson model for one user search result: profile text, follower counts as text, and int codes for
 * follow status, gender, verification, membership and media level. writeToParcel and the Parcel
 * constructor move thirteen fields in the same order, and sourceUrl comes last even though it is
 * declared first. Both sides must be edited together. Helper methods turn several of the int codes
 * into booleans, and a separate in-memory flag tracks whether a follow request is showing a
 * loading state.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchUser implements Parcelable {

    @SerializedName("sourceUrl")
    private String sourceUrl;

    @SerializedName("uid")
    private long uid;

    @SerializedName("icon")
    private String icon;

    @SerializedName("userName")
    private String userName;

    @SerializedName("fansNum")
    private String fansNum;

    @SerializedName("followNum")
    private String followNum;

    /**
     * Raw follow code from the server; isFollowStatus reads 1 and 3 as following, and
     * setFollowStatus replaces it in place after a follow action.
     */
    @SerializedName("followStatus")
    private int followStatus;

    @SerializedName("gender")
    private int gender;

    @SerializedName("title")
    private String title;

    @SerializedName("location")
    private String location;

    @SerializedName("authentication")
    private int authentication;

    /**
     * The "is_vip" key arrives as an int code; only isVip() turns it into a boolean.
     */
    @SerializedName("is_vip")
    private int isVip;

    @SerializedName("mediaLevel")
    private int mediaLevel;


    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Not written to the Parcel, so any copy rebuilt from a Parcel starts false whatever the
     * original held.
     */
    private boolean isFollowShowLoading = false;

    public boolean isFollowShowLoading() {
        return isFollowShowLoading;
    }

    public void setFollowShowLoading(boolean followShowLoading) {
        isFollowShowLoading = followShowLoading;
    }

    public SearchUser() {
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public long getUid() {
        return uid;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserName() {
        return userName;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * True for codes 1 and 3 only; 0 or 2, for example, give false. Callers that need to know
     * which code it was must use getFollowStatus.
     */
    public boolean isFollowStatus() {
        return followStatus == 1 || followStatus == 3;
    }

    public int getGender() {
        return gender;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    /**
     * True only when authentication is exactly 1; any other code counts as not verified.
     */
    public boolean isAuthored() {
        return authentication == 1;
    }

    /**
     * Only 1 counts as VIP; the default 0 and every other value give false.
     */
    public boolean isVip() {
        return isVip == 1;
    }

    public int getMediaLevel() {
        return mediaLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.icon);
        dest.writeString(this.userName);
        dest.writeString(this.fansNum);
        dest.writeString(this.followNum);
        dest.writeInt(this.followStatus);
        dest.writeInt(this.gender);
        dest.writeString(this.title);
        dest.writeString(this.location);
        dest.writeInt(this.authentication);
        dest.writeInt(this.isVip);
        dest.writeInt(this.mediaLevel);
        dest.writeString(this.sourceUrl);
    }

    /**
     * Reads the same thirteen values in the write order, with sourceUrl last.
     */
    protected SearchUser(Parcel in) {
        this.uid = in.readLong();
        this.icon = in.readString();
        this.userName = in.readString();
        this.fansNum = in.readString();
        this.followNum = in.readString();
        this.followStatus = in.readInt();
        this.gender = in.readInt();
        this.title = in.readString();
        this.location = in.readString();
        this.authentication = in.readInt();
        this.isVip = in.readInt();
        this.mediaLevel = in.readInt();
        this.sourceUrl = in.readString();
    }

    public static final Creator<SearchUser> CREATOR = new Creator<SearchUser>() {
        @Override
        public SearchUser createFromParcel(Parcel source) {
            return new SearchUser(source);
        }

        @Override
        public SearchUser[] newArray(int size) {
            return new SearchUser[size];
        }
    };
}
