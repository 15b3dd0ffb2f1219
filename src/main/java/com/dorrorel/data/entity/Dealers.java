/*
 * Gson maps the JSON "dealerList" array into this list of Dealer entries.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dealers extends Entity {

    @SerializedName("dealerList") private List<Dealer> dealers;

    public List<Dealer> getDealers() {
        return dealers;
    }
}
