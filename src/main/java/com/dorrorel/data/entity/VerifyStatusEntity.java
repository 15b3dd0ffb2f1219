/*
 * Gson model for a verification reply with a numeric status, a message, a key and a telephone
 * number; key has only a getter.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class VerifyStatusEntity extends Entity {
    @SerializedName("verifyStatus")
    int verifyStatus;
    @SerializedName("verifyMsg")
    private String verifyMsg;
    @SerializedName("key")
    private String key;
    @SerializedName("telephone")
    private String telephone;

    public String getKey() {
        return key;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * True only when verifyStatus is exactly 1; a reply without the key leaves 0, which reads as
     * failure.
     */
    public boolean success() {
        return 1 == verifyStatus;
    }

    /**
     * Returns the same value as getVerifyMsg, under a shorter name.
     */
    public String msg() {
        return verifyMsg;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getVerifyMsg() {
        return verifyMsg;
    }

    public void setVerifyMsg(String verifyMsg) {
        this.verifyMsg = verifyMsg;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
