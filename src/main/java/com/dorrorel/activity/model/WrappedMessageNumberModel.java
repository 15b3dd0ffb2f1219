/*
 * Wraps per-user message counters with the user's uid and lets them pass through an Android
 * Parcel, written as one array of the six inherited ints followed by the uid. Equality and hashing
 * depend only on the uid, compared without regard to case, so the object can be found in
 * collections by user whatever its counts.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.activity.utils.TextUtil;

public class WrappedMessageNumberModel extends MessageNumModel implements Parcelable{
    /**
     * 用户UID
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 获得针对某一用户所有消息的总和
     */
    public int getNumber() {
        // Adds only the four counters; status and registrationStatus are left out of the total.
        return this.msgNum + this.noticeNum + this.replyNum + this.followNum;
    }

    public WrappedMessageNumberModel() {
        //默认构造器
    }

    /**
     * Reads back in the exact order writeToParcel wrote: a six-int array in status, msg, notice,
     * reply, follow, registration order, then the uid; the array here must keep the written
     * length.
     */
    public WrappedMessageNumberModel(Parcel source) {
        int[] arr = new int[6];
        source.readIntArray(arr);

        this.status = arr[0];
        this.msgNum = arr[1];
        this.noticeNum = arr[2];
        this.replyNum = arr[3];
        this.followNum = arr[4];
        this.registrationStatus = arr[5];

        this.uid = source.readString();
    }

    public static final Creator<WrappedMessageNumberModel> CREATOR = new Creator<WrappedMessageNumberModel>() {
        @Override
        public WrappedMessageNumberModel createFromParcel(Parcel source) {
            return new WrappedMessageNumberModel(source);
        }

        @Override
        public WrappedMessageNumberModel[] newArray(int size) {
            return new WrappedMessageNumberModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int[] arr = new int[] {
                this.status,
                this.msgNum,
                this.noticeNum,
                this.replyNum,
                this.followNum,
                this.registrationStatus
        };

        dest.writeIntArray(arr);
        dest.writeString(this.uid);
    }

    /**
     * Returns false whenever either uid is empty per TextUtil.isEmpty, so such objects match
     * nothing, not even themselves; the counters play no part.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof  WrappedMessageNumberModel &&
                !TextUtil.isEmpty(this.uid) &&
                !TextUtil.isEmpty(((WrappedMessageNumberModel) o).getUid()) &&
                this.uid.equalsIgnoreCase(((WrappedMessageNumberModel) o).getUid());
    }

    @Override
    public int hashCode() {
        // Folds case per character the same way equalsIgnoreCase compares, so equal uids hash alike.
        if (this.uid == null) {
            return 0;
        }
        // For example "Ab" and "aB" both give 31*97+98 = 3105.
        int h = 0;
        for (int i = 0; i < this.uid.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.uid.charAt(i)));
        }
        return h;
    }

}
