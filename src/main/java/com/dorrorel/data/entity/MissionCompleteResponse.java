/*
 * A Response subclass with the same taskDes and taskReward mapping as MissionCompleteEntity, which
 * can also travel in a Parcel. isMissionCompleted is true only for a positive award, e.g. 5 gives
 * true and 0 gives false. writeToParcel writes the base Response data, then description, then
 * award.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MissionCompleteResponse extends Response implements MissionComplete {
    @SerializedName("taskDes")
    private String description;
    @SerializedName("taskReward")
    private int    award;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getAward() {
        return award;
    }

    @Override
    public boolean isMissionCompleted() {
        return award > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        dest.writeInt(this.award);
    }

    public MissionCompleteResponse() {
    }

    /**
     * The base state is read first through super(in), then description and award, matching the
     * write order exactly.
     */
    protected MissionCompleteResponse(Parcel in) {
        super(in);
        this.description = in.readString();
        this.award = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MissionCompleteResponse> CREATOR =
            new Parcelable.Creator<MissionCompleteResponse>() {
                @Override
                public MissionCompleteResponse createFromParcel(Parcel source) {
                    return new MissionCompleteResponse(source);
                }

                @Override
                public MissionCompleteResponse[] newArray(int size) {
                    return new MissionCompleteResponse[size];
                }
            };
}
