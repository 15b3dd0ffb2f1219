/*
 * Carries one topic search result that Gson fills from JSON and Android can copy through a Parcel.
 * The writer and the Parcel constructor move thid, title, message, image, views and myTheme in
 * that same order. For the duplicate-removal interface it supplies thid as the id and type as the
 * type. The type field has no JSON key annotation and is set through setType.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class TopicSearch extends Entity implements Parcelable, RemoveDuplicateHelper {

    @SerializedName("thid")
    int thid;
    @SerializedName("title")
    String  title;
    @SerializedName("message")
    String  message;
    @SerializedName("image")
    String  image;
    @SerializedName("views")
    String  views;

    @SerializedName("myTheme")
    int  myTheme;
    private int type;

    public void setThid(int thid) {
        this.thid = thid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overrides the Entity accessor, so a call made through an Entity reference writes this
     * result's message field.
     */
    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getThid() {
        return thid;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getViews() {
        return views;
    }

    public int getType() {
        return type;
    }

    public int getMyTheme() {
        return myTheme;
    }

    public void setMyTheme(int myTheme) {
        this.myTheme = myTheme;
    }

    /**
     * The Parcel constructor reads these six values back in this exact order; inserting a field
     * here means inserting the matching read there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(thid);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(image);
        dest.writeString(views);
        dest.writeInt(myTheme);
    }

    /**
     * No-argument constructor for building a result by hand with the setters.
     */
    public TopicSearch() {
    }

    protected TopicSearch(Parcel in) {
        thid = in.readInt();
        title = in.readString();
        message = in.readString();
        image = in.readString();
        views = in.readString();
        myTheme = in.readInt();
    }

    public static final Creator<TopicSearch> CREATOR = new Creator<TopicSearch>() {
        @Override
        public TopicSearch createFromParcel(Parcel source) {
            return new TopicSearch(source);
        }

        @Override
        public TopicSearch[] newArray(int size) {
            return new TopicSearch[size];
        }
    };

    @Override public Object getRdhId() {
        return thid;
    }

    /**
     * Boxes the type field; if setType was never called this is 0, so a result with thid 42
     * reports the pair (42, 0).
     */
    @Override public Object getRdhType() {
        return type;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public boolean isRdh() {
        return true;
    }
}
