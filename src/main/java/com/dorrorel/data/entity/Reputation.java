/*
 * Holds one reputation record that Gson fills from the JSON keys description, reason and coin. The
 * public fields and the getters and setters are two ways to reach the same values.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 形象口碑
 */
public class Reputation {

    @SerializedName("description")
    public String description;
    @SerializedName("reason")
    public String reason;
    @SerializedName("coin")
    public int coin;

    public int getCoin() {
        return coin;
    }

    public String getDescription() {
        return description;
    }

    public String getReason() {
        return reason;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
