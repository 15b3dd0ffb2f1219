/*
 * Task row for the club details list, filled from JSON by Gson through the serialized names and
 * read back through plain getters.
 */
package com.dorrorel.comp.club.details.entity;

import com.google.gson.annotations.SerializedName;

public class TaskItem extends ClubDetailsBaseData {
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public int taskType;
    /**
     * Read from the JSON key "sorce", so the payload must use that spelling.
     */
    @SerializedName("sorce")
    public int score;
    @SerializedName("progress")
    public String progress;
    @SerializedName("status")
    public int status;

    public String getProgress() {
        return progress;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return taskType;
    }
}
