/*
 * Carries one scored entry that Gson parses, with a numeric wid, two name strings and a score kept
 * as text. Public fields plus getters and setters give direct access.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class

FenItem {

    /**
     * Left at 0 when the JSON has no "wid" key, since this class's implicit no-arg constructor
     * leaves the primitive at its default.
     */
    @SerializedName("wid")
    public int wid;

    @SerializedName("name")
    public String name;

    @SerializedName("ename")
    public String ename;

    /**
     * Held as a String, so callers must parse it before doing arithmetic.
     */
    @SerializedName("score")
    public String score;

    public String getEname() {
        return ename;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public int getWid() {
        return wid;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }
}
