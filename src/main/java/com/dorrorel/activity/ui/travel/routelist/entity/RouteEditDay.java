/*
 * A day row in a route that adds the list of chosen locations to the base row data, read from the
 * addressList JSON key.
 */
package com.dorrorel.activity.ui.travel.routelist.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;

import java.util.ArrayList;

public class RouteEditDay extends RouteBaseData {

    public RouteEditDay(int type, String title) {
        super(type, title);
    }

    @SerializedName("addressList")
    private ArrayList<SearchLocationItem> addressList = new ArrayList<>();

    public ArrayList<SearchLocationItem> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<SearchLocationItem> addressList) {
        this.addressList = addressList;
    }
}
