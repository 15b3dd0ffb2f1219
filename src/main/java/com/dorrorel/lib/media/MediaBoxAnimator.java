/*
 * Parcelable pair of an enter value and an out value. Both are stored as ints and fixed at
 * construction. writeToParcel writes enter and then out, and the Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package com.dorrorel.lib.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaBoxAnimator implements Parcelable {
    private final int enter;
    private final int out;

    public MediaBoxAnimator(int enter, int out) {
        this.enter = enter;
        this.out = out;
    }

    public int getEnter() {
        return enter;
    }

    public int getOut() {
        return out;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.enter);
        dest.writeInt(this.out);
    }

    /**
     * Must read in the order writeToParcel writes, otherwise enter and out come back swapped.
     */
    protected MediaBoxAnimator(Parcel in) {
        this.enter = in.readInt();
        this.out = in.readInt();
    }

    public static final Creator<MediaBoxAnimator> CREATOR = new Creator<MediaBoxAnimator>() {
        @Override
        public MediaBoxAnimator createFromParcel(Parcel source) {
            return new MediaBoxAnimator(source);
        }

        @Override
        public MediaBoxAnimator[] newArray(int size) {
            return new MediaBoxAnimator[size];
        }
    };
}
