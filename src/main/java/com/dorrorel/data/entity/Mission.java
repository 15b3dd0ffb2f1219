/*
 * A plain Gson bean for one task: its name, credits text, progress against a total count and
 * explanation, plus an isAnimating flag. That flag also maps from JSON and can be toggled through
 * its setter. Every field has a setter, so a task can be built in code as well as parsed.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class Mission {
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

    @SerializedName("isAnimating")
    boolean isAnimating;

    /**
     * The parameters come in a different order from the field declarations (explain before
     * allCount, progress before creditsAdd), and MissionSign's constructor uses yet another order,
     * so check positions when calling it.
     */
    public Mission(String taskName, String explain, int allCount, int progress, String creditsAdd) {
        this.taskName = taskName;
        this.explain = explain;
        this.allCount = allCount;
        this.progress = progress;
        this.creditsAdd = creditsAdd;
    }

    public Mission() {
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setAnimating(boolean animating) {
        isAnimating = animating;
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

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setCreditsAdd(String creditsAdd) {
        this.creditsAdd = creditsAdd;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
