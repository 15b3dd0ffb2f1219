/*
 * A hot topic entry with an id, title, message, image, position, view and participant counts, and
 * a list of pushed user strings. Gson fills it through the @SerializedName keys. It is parceled by
 * writing eight values in a fixed order that the protected Parcel constructor reads back
 * identically; CREATOR calls that constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XBBHotTopic implements Parcelable {

    @SerializedName("thid")
    int thid;
    @SerializedName("title")
    String title;
    @SerializedName("message")
    String message;
    @SerializedName("image")
    private String image;
    @SerializedName("position")
    private int position;
    /**
     * Kept as a String exactly as delivered, so no number parsing happens here.
     */
    @SerializedName("views")
    private String views;
    /**
     * Also kept as a String, with its underscored name used as it stands.
     */
    @SerializedName("attend_num")
    private String attend_num;
    /**
     * May be null when the JSON has no "pushUser" key, and getPushUser returns it unchanged.
     */
    @SerializedName("pushUser")
    private List<String> pushUser;

    public int getThid() {
        return thid;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }

    public String getViews() {
        return views;
    }

    public String getAttend_num() {
        return attend_num;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getPushUser() {
        return pushUser;
    }

    /**
     * No no-argument constructor is declared, so this is the only constructor the class shows. The
     * reads follow writeToParcel value for value.
     */
    protected XBBHotTopic(Parcel in) {
        thid = in.readInt();
        title = in.readString();
        message = in.readString();
        image = in.readString();
        position = in.readInt();
        views = in.readString();
        attend_num = in.readString();
        // Android returns null here when a null list was written, so a missing pushUser stays null
        // after the round trip.
        pushUser = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(thid);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(image);
        dest.writeInt(position);
        dest.writeString(views);
        dest.writeString(attend_num);
        // Writes the length followed by each string, or a null marker when the list is null.
        dest.writeStringList(pushUser);
    }

    public static final Creator<XBBHotTopic> CREATOR = new Creator<XBBHotTopic>() {
        @Override
        public XBBHotTopic createFromParcel(Parcel in) {
            return new XBBHotTopic(in);
        }

        @Override
        public XBBHotTopic[] newArray(int size) {
            return new XBBHotTopic[size];
        }
    };
}
