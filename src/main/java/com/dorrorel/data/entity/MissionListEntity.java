/*
 * Gson fills this Entity with the senior and daily task lists, a credits total and a
 * MissionFissionEntity. Any key missing from the JSON leaves its field at null or 0, so callers
 * should null-check the lists and fission. The lists and credits have setters; fission has only a
 * getter.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionListEntity extends Entity {
    @SerializedName("seniorTask")
    List<Mission> seniorTask;
    @SerializedName("dailyTask")
    List<Mission> dailyTask;
    @SerializedName("credits")
    int           credits;

    @SerializedName("fission")
    MissionFissionEntity fission;

    public int getCredits() {
        return credits;
    }

    public List<Mission> getSeniorTask() {
        return seniorTask;
    }

    public List<Mission> getDailyTask() {
        return dailyTask;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setSeniorTask(List<Mission> seniorTask) {
        this.seniorTask = seniorTask;
    }

    public void setDailyTask(List<Mission> dailyTask) {
        this.dailyTask = dailyTask;
    }

    public MissionFissionEntity getFission() {
        return fission;
    }
}
