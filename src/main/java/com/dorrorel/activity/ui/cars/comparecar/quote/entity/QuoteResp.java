/*
 * Wraps the carOfferList array of a response; Gson fills the list of offers, and it stays null
 * when the key is missing.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteResp {
    @SerializedName("carOfferList")
    private List<CarOfferListResp> carOfferList;

    public List<CarOfferListResp> getCarOfferList() {
        return carOfferList;
    }

    public void setCarOfferList(List<CarOfferListResp> carOfferList) {
        this.carOfferList = carOfferList;
    }
}
