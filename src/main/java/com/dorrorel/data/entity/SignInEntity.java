/*
 * Models a sign-in result decoded by Gson on top of MissionCompleteEntity. It adds client-side
 * state filled in afterwards: a list of per-day Status objects and the month and year being
 * viewed. getProperImageUrl and getProperScale both measure the default display through
 * getScreenWidth and use the same width bands, so an image and its scale are picked together.
 * Status pairs each day with one of the State int constants.
 */
package com.dorrorel.data.entity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SignInEntity extends MissionCompleteEntity {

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
    @SerializedName("topicTitle")
    private String topicTitle;
    @SerializedName("topicId")
    private int topicId;
    @SerializedName("imageOriginal")
    private String imageOriginal;
    @SerializedName("serverTime")
    private int serverTime;
    @SerializedName("maxDay")
    private int maxDay;

    private List<Status> dayStatusList = new ArrayList<>();
    /**
     * currentMonth and currentYear are set by callers through their setters and are kept apart
     * from the month and year read from JSON.
     */
    private int currentMonth;
    private int currentYear;

    @SerializedName("year")
    private int year;
    @SerializedName("month")
    private int month;
    @SerializedName("describe")
    private String describe;


    public String getImageOriginal() {
        return imageOriginal;
    }

    public int getCreditsAdd() {
        return creditsAdd;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getCredits() {
        return credits;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void addStatus(Status status) {
        dayStatusList.add(status);
    }

    /**
     * Returns the live list, not a copy, so a caller that modifies it changes this entity's state.
     */
    public List<Status> getStatusList() {
        return dayStatusList;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
    }

    public int getMaxDay() {
        return maxDay;
    }

    public String getDescribe() {
        return describe;
    }

    public void setCreditsAdd(int creditsAdd) {
        this.creditsAdd = creditsAdd;
    }

    public void setMaxDay(int maxDay) {
        this.maxDay = maxDay;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Widths above 720 px get imageBig, 481 to 720 get imageMiddle, and 480 or less get
     * imageSmall. For example, 1080 is not above 1080 but is above 720, so it gets imageBig, while
     * 720 gets imageMiddle. The result is null when the chosen size was absent from the JSON.
     */
    public String getProperImageUrl(Context context) {
        int width = getScreenWidth(context);
        String imageUrl;
        if (width > 1080) {
            imageUrl = imageBig;
        } else if (width > 720) {
            imageUrl = imageBig;
        } else if (width > 480) {
            imageUrl = imageMiddle;
        } else {
            imageUrl = imageSmall;
        }
        return imageUrl;
    }

    /**
     * Uses the same width bands as getProperImageUrl. Above 720 px the scale is 396 / 540, about
     * 0.7333.
     */
    public float getProperScale(Context context) {
        float scale;
        int width = getScreenWidth(context);
        if (width > 1080) {
            scale = (float) 396 / 540;
        } else if (width > 720) {
            scale = (float) 396 / 540;
        } else if (width > 480) {
            scale = 0.7331042F;
        } else {
            scale = 0.73282444F;
        }
        return scale;
    }

    /**
     * Queries the window service on every call, so the result follows the display's current
     * metrics rather than a cached value.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static class Status {
        int state;

        @Retention(RetentionPolicy.SOURCE)
        public @interface State {
            int STATE_ABSENT_STALE = 6;
            int STATE_STALE = 4;
            int STATE_READY_TO_SIGN_IN = 5;
            int STATE_SIGNED_IN = 3;
            int STATE_AUTO_SIGN = 2;
            int STATE_CAN_SIGNED_SUPPLEMENT = 1;
            int STATE_INVALID = -1;
        }

        public Status(@State int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void setState(@State int state) {
            this.state = state;
        }
    }
}
