/*
 * Carries the address and optional on-screen rectangle of one image for the preview library's
 * IThumbViewInfo. It flattens both into a Parcel so the info can travel between components.
 */
package com.dorrorel.core.utils;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {
    private String url;
    private Rect mBounds;//这个属性用于在动画（放大ThumbView所需要的开始Rect信息）

    public UserViewInfo(String mUrl) {
        url = mUrl;
    }



    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getVideoUrl() {
        // No video address is ever returned; only the image url is carried.
        return null;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.mBounds, flags);
    }

    /**
     * Reads url first and then bounds, the same order writeToParcel writes them. A null bounds
     * written by writeParcelable comes back as null.
     */
    protected UserViewInfo(Parcel in) {
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            return new UserViewInfo(source);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
