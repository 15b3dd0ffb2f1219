/*
 * Holds a score summary: the average as a string under "average_core" and a list of FenItem
 * entries under "fen", both settable after parsing.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Score {
    @SerializedName("average_core")
    private String averageCore;

    @SerializedName("fen")
    private List<FenItem> fens;

    public String getAverageCore() {
        return averageCore;
    }

    public void setAverageCore(String averageCore) {
        this.averageCore = averageCore;
    }

    public List<FenItem> getFens() {
        return fens;
    }

    public void setFens(List<FenItem> fens) {
        this.fens = fens;
    }
}
