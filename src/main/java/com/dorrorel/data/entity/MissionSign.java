/*
 * Uses the same five JSON keys as Mission but has no isAnimating flag. After construction, only
 * progress can change, through setProgress; the other fields are read-only.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class MissionSign {
    @SerializedName("taskName")
    String taskName;
    @SerializedName("creditsAdd")
    String creditsAdd;
    @SerializedName("progress")
    int    progress;
    @SerializedName("allCount")
    int    allCount;
    @SerializedName("explain")
    String explain;

    public MissionSign() {
    }

    /**
     * Unlike Mission's constructor, the parameters follow the field declaration order: taskName,
     * creditsAdd, progress, allCount, explain.
     */
    public MissionSign(String taskName, String creditsAdd, int progress, int allCount, String explain) {
        this.taskName = taskName;
        this.creditsAdd = creditsAdd;
        this.progress = progress;
        this.allCount = allCount;
        this.explain = explain;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getCreditsAdd() {
        return creditsAdd;
    }

    public int getProgress() {
        return progress;
    }

    public int getAllCount() {
        return allCount;
    }

    public String getExplain() {
        return explain;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
