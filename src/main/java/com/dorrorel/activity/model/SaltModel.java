/*
 * Holds a Gson-mapped reply carrying a salt, a message and a status. status starts at 1 through
 * its initializer, so it stays 1 when the reply has no status key.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class SaltModel {

    @SerializedName("msg")
    private String message;

    @SerializedName("status")
    private int status = 1;

    @SerializedName("salt")
    private String salt;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getSalt() {
        return salt;
    }
}
