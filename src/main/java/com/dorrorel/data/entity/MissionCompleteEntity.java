/*
 * Maps taskDes and taskReward onto the MissionComplete interface; a task counts as completed only
 * when the reward is positive, so 0 or a negative reward means not completed.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class MissionCompleteEntity extends Entity implements MissionComplete {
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
}
