/*
 * Holds a detail reply. On top of what Response parses and parcels, Gson fills the info block, the
 * bestOralist block, the topComment list and the share info. Parceling writes Response's part
 * first and these four after it, and the Parcel constructor reads them back in the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XAttitudeDetail extends Response {
    @SerializedName("info")
    private XAttitudeDetailInfo detailInfo;
    @SerializedName("bestOralist")
    private XAttitudeDetailDebaterInfo debaterInfo;
    @SerializedName("topComment")
    private List<Comment> commentList;
    @SerializedName("shareInfo")
    private ShareInfo shareInfo;


    public XAttitudeDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public XAttitudeDetailDebaterInfo getDebaterInfo() {
        return debaterInfo;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public XAttitudeDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first because the Parcel constructor calls super(in)
        // before reading anything else; moving this line would misalign every read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.detailInfo, flags);
        dest.writeParcelable(this.debaterInfo, flags);
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // reply without topComment stays null rather than becoming empty.
        dest.writeTypedList(this.commentList);
        dest.writeParcelable(this.shareInfo, flags);
    }

    protected XAttitudeDetail(Parcel in) {
        super(in);
        this.detailInfo = in.readParcelable(XAttitudeDetailInfo.class.getClassLoader());
        this.debaterInfo = in.readParcelable(XAttitudeDetailDebaterInfo.class.getClassLoader());
        this.commentList = in.createTypedArrayList(Comment.CREATOR);
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<XAttitudeDetail> CREATOR = new Parcelable.Creator<XAttitudeDetail>() {
        @Override
        public XAttitudeDetail createFromParcel(Parcel source) {
            return new XAttitudeDetail(source);
        }

        @Override
        public XAttitudeDetail[] newArray(int size) {
            return new XAttitudeDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
