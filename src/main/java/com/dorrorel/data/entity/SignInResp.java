/*
 * Sign-in action response mapped by Gson: an error code and message, the updated credits and
 * streak length, and a DayItem under the JSON key "cards". Unlike the other sign-in entities it
 * extends nothing and has setters for every field, so callers can build or adjust one by hand.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class SignInResp {

    @SerializedName("maxDay")
    private int maxDay;
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("credits")
    private int credits;
    @SerializedName("cards")
    private DayItem cards;

    public int getMaxDay() {
        return maxDay;
    }

    public void setMaxDay(int maxDay) {
        this.maxDay = maxDay;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public DayItem getCards() {
        return cards;
    }

    public void setCards(DayItem cards) {
        this.cards = cards;
    }

}
