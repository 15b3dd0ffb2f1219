/*
 * Wraps the JSON "dealerList" array as a list of Dealer objects; null when absent.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerSetModel extends Entity {

    @SerializedName("dealerList") private List<Dealer> dealerList;

    public List<Dealer> getDealerList() {
        return dealerList;
    }
}
