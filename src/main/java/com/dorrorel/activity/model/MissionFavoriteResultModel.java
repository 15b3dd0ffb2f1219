/*
 * Holds the mission fields that Gson reads from a favorite reply, mapping "isTaskFinished",
 * "taskId" and "time" onto the MissionInterface getters.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.model.inter.MissionInterface;

public class MissionFavoriteResultModel extends SimpleModel implements MissionInterface{

    @SerializedName("isTaskFinished")
    private int missionFinished;
    @SerializedName("taskId")
    private int missionId;
    @SerializedName("time")
    private int missionCompleteDate;

    @Override
    public boolean isMissionFinished() {
        // Only the value 1 means finished; 0, a missing key or any other number reads as not
        // finished.
        return missionFinished == 1;
    }

    @Override
    public int getMissionId() {
        return missionId;
    }

    @Override
    public int getMissionCompleteDate() {
        return missionCompleteDate;
    }

    public void setMissionFinished(int missionFinished) {
        this.missionFinished = missionFinished;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setMissionCompleteDate(int missionCompleteDate) {
        this.missionCompleteDate = missionCompleteDate;
    }
}
