/*
 * Holds the subscribed and not-subscribed channel lists along with a version number, filled by
 * Gson or by the three-argument constructor. copy builds an independent snapshot by copying each
 * SubscribeModel through its own copy method. The Parcelable methods carry the version and both
 * lists in a fixed order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public class SubscribeModels extends BaseGsonModel implements Parcelable {
    @SerializedName("version") private int version;
    @SerializedName("subscribed") private List<SubscribeModel> subscribed;
    @SerializedName("notsubscribed") private List<SubscribeModel> notSubscribed;

    /**
     * Stores the given lists as they are, without copying, so later changes to those lists show
     * through this instance.
     */
    public SubscribeModels(List<SubscribeModel> subscribed,
                           List<SubscribeModel> notSubscribed,
                           int version) {
        this.subscribed = subscribed;
        this.notSubscribed = notSubscribed;
        this.version = version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public List<SubscribeModel> getSubscribed() {
        return subscribed;
    }

    public List<SubscribeModel> getNotSubscribed() {
        return notSubscribed;
    }

    @Override
    public String toString() {
        return "SubscribeModels{" +
                "version=" + version +
                ", subscribed=" + subscribed +
                ", notSubscribed=" + notSubscribed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        // Both lists go through each SubscribeModel's writeToParcel. The Parcel constructor reads
        // them back in the same order with SubscribeModel.CREATOR, and a null list returns as
        // null.
        dest.writeTypedList(this.subscribed);
        dest.writeTypedList(this.notSubscribed);
    }

    public SubscribeModels(Parcel in) {
        this.version = in.readInt();
        this.subscribed = in.createTypedArrayList(SubscribeModel.CREATOR);
        this.notSubscribed = in.createTypedArrayList(SubscribeModel.CREATOR);
    }

    public static final Creator<SubscribeModels> CREATOR = new Creator<SubscribeModels>() {
        @Override
        public SubscribeModels createFromParcel(Parcel source) {
            return new SubscribeModels(source);
        }

        @Override
        public SubscribeModels[] newArray(int size) {
            return new SubscribeModels[size];
        }
    };

    /**
     * A null list stays null in the copy; a non-null list becomes a new ArrayList of element
     * copies, so editing the lists or entries of either model leaves the other untouched. The
     * version carries over unchanged.
     */
    public SubscribeModels copy() {
        List<SubscribeModel> subscribe = null, notSubscribe = null;
        if (null != subscribed) {
            subscribe = new ArrayList<>();
            copyList(subscribe, subscribed);
        }
        if (null != notSubscribed) {
            notSubscribe = new ArrayList<>();
            copyList(notSubscribe, notSubscribed);
        }
        return new SubscribeModels(subscribe, notSubscribe, version);
    }

    private void copyList(List<SubscribeModel> dest, List<SubscribeModel> src) {
        // junit's Assert throws when either list is null, but copy only calls this after its own
        // null checks. Every element must be non-null, because each one is copied by calling copy
        // on it.
        Assert.assertNotNull(dest);
        Assert.assertNotNull(src);
        int size = src.size();
        for (int i = 0; i < size; i++) {
            dest.add(src.get(i).copy());
        }
    }
}
