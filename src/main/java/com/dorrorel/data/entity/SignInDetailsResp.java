/*
 * Carries the sign-in detail response as Gson decodes it: credit totals, image URLs in four sizes,
 * the year and month shown, today's item, a per-day status list, a topic, a task and the streak
 * data. The fields are private and have only getters, so their values come from JSON decoding.
 * There is no Parcelable support, so the object is passed around as a plain reference.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignInDetailsResp extends Entity{

    @SerializedName("creditsAdd")
    private int creditsAdd;
    @SerializedName("credits")
    private int credits;
    @SerializedName("imageSmall")
    private String imageSmall;
    @SerializedName("imageMiddle")
    private String imageMiddle;
    @SerializedName("imageBig")
    private String imageBig;
    @SerializedName("imageOriginal")
    private String imageOriginal;
    /**
     * serverTime is a long here, while SignInEntity and SignContinuousListEntity declare the same
     * JSON key as an int. A value above Integer.MAX_VALUE fits this field but not theirs.
     */
    @SerializedName("serverTime")
    private long serverTime;
    @SerializedName("year")
    private int year;
    @SerializedName("month")
    private int month;
    /**
     * The JSON key is "todays", spelled with the trailing s. Changing the annotation value to any
     * other key would leave this field null.
     */
    @SerializedName("todays")
    private DayItem todays;
    @SerializedName("statusList")
    private List<DayItem> statusList;
    @SerializedName("topicTitle")
    private String topicTitle;
    @SerializedName("topicId")
    private int topicId;
    @SerializedName("taskDes")
    private String taskDes;
    @SerializedName("taskReward")
    private int taskReward;
    @SerializedName("maxDay")
    private int maxDay;
    @SerializedName("describe")
    private String describe;
    @SerializedName("continuity")
    private List<Continuity> continuity;

    public int getCreditsAdd() {
        return creditsAdd;
    }

    public int getCredits() {
        return credits;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getImageMiddle() {
        return imageMiddle;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageOriginal() {
        return imageOriginal;
    }

    public long getServerTime() {
        return serverTime;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public List<DayItem> getStatusList() {
        return statusList;
    }

    public DayItem getTodays() {
        return todays;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public int getTaskReward() {
        return taskReward;
    }

    public int getMaxDay() {
        return maxDay;
    }

    public String getDescribe() {
        return describe;
    }

    public List<Continuity> getContinuity() {
        return continuity;
    }
}
