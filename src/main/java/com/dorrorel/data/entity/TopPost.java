/*
 * Post subtype with no fields of its own: writeToParcel and the Parcel constructor both delegate
 * to Post. Its CREATOR makes an unparcelled object a TopPost rather than a plain Post.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TopPost extends Post implements Parcelable {
    public TopPost() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TopPost(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TopPost> CREATOR = new Parcelable.Creator<TopPost>() {
        @Override
        public TopPost createFromParcel(Parcel source) {
            return new TopPost(source);
        }

        @Override
        public TopPost[] newArray(int size) {
            return new TopPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
