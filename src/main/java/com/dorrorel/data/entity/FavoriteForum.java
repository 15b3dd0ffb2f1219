/*
 * Holds one favourited forum as decoded by Gson, adding topic and post counts plus display state
 * to the fields it inherits from Forum. It is passed between components as a Parcelable. The
 * parent's parcel data comes first, followed by the two count strings. The selection and edit
 * flags belong to the screen only and are not carried through JSON or the parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FavoriteForum extends Forum {

    private boolean pinedToSwipeLeft;

    @SerializedName("themeNum")
    private String themeNum;

    @SerializedName("postNum")
    private String postNum;

    /**
     * Being transient keeps both flags out of Gson. They are also absent from the parcel, so each
     * copy starts as false.
     */
    private transient boolean editable = false;
    private transient boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getThemeNum() {
        return themeNum;
    }

    public String getPostNum() {
        return postNum;
    }

    public boolean isPinedToSwipeLeft() {
        return pinedToSwipeLeft;
    }

    public void setPinedToSwipeLeft(boolean pinedToSwipeLeft) {
        this.pinedToSwipeLeft = pinedToSwipeLeft;
    }

    public FavoriteForum() {
    }

    /**
     * Reads the parent's fields first, then themeNum and postNum, in the same order writeToParcel
     * writes them.
     */
    protected FavoriteForum(Parcel in) {
        super(in);
        this.themeNum = in.readString();
        this.postNum = in.readString();
    }

    public static final Parcelable.Creator<FavoriteForum> CREATOR = new Parcelable.Creator<FavoriteForum>() {
        @Override
        public FavoriteForum createFromParcel(Parcel source) {
            return new FavoriteForum(source);
        }

        @Override
        public FavoriteForum[] newArray(int size) {
            return new FavoriteForum[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.themeNum);
        dest.writeString(this.postNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starts at 0 and is neither parcelled nor annotated for JSON, so it has to be set again on
     * each new or unparcelled instance.
     */
    private int viewType = 0;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
