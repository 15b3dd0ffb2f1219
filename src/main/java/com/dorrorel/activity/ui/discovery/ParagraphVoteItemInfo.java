/*
 * Model for one vote option, read by Gson from "optionId" and "optionVal" and passed between
 * components as a Parcelable. The parcel holds the id and then the value, and the Parcel
 * constructor reads them back in that order.
 */
package com.dorrorel.activity.ui.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParagraphVoteItemInfo implements Parcelable{

    @Expose
    @SerializedName("optionId")
    private int optionId;
    @Expose
    @SerializedName("optionVal")
    private String optionVal;


    /**
     * Creates an option with text only; optionId stays 0.
     */
    public ParagraphVoteItemInfo(String optionVal) {
        this.optionVal = optionVal;
    }

    public ParagraphVoteItemInfo(int optionId, String optionVal) {
        this.optionId = optionId;
        this.optionVal = optionVal;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getOptionVal() {
        return optionVal;
    }

    public void setOptionVal(String optionVal) {
        this.optionVal = optionVal;
    }



    /**
     * Reads in the same order writeToParcel writes: the int first, then the string. Changing
     * either side alone would garble the values.
     */
    protected ParagraphVoteItemInfo(Parcel in) {
        optionId = in.readInt();
        optionVal = in.readString();
    }

    public static final Creator<ParagraphVoteItemInfo> CREATOR = new Creator<ParagraphVoteItemInfo>() {
        @Override
        public ParagraphVoteItemInfo createFromParcel(Parcel in) {
            return new ParagraphVoteItemInfo(in);
        }

        @Override
        public ParagraphVoteItemInfo[] newArray(int size) {
            return new ParagraphVoteItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(optionId);
        dest.writeString(optionVal);
    }

}
