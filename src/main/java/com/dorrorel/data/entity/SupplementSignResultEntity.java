/*
 * Result of a make-up sign-in decoded by Gson: an error code, the credit total and a message.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class SupplementSignResultEntity extends Entity {

    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("credits")
    private int credits;
    @SerializedName("errorMsg")
    private String errorMsg;

    /**
     * signSuccess is true only for code 1, and hasSign is true only for 2029. Any other code makes
     * both false.
     */
    public boolean signSuccess() {
        return errorCode == 1;
    }

    public boolean hasSign() {
        return errorCode == 2029;
    }

    public int getCredits() {
        return credits;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
