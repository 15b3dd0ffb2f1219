/*
 * One day of a route as a list row, holding that day's places. The list starts empty for objects
 * built by the constructor, and setAddressList swaps the reference rather than copying it.
 */
package com.dorrorel.activity.ui.travel.routeeditor.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;

import java.util.ArrayList;

public class RouteEditDay extends RouteBaseData {
	@SerializedName("addressList")
	private ArrayList<SearchLocationItem> addressList = new ArrayList<>();

	public RouteEditDay(int type, String title) {
		super(type, title);
	}

	public ArrayList<SearchLocationItem> getAddressList() {
		return addressList;
	}

	public void setAddressList(ArrayList<SearchLocationItem> addressList) {
		this.addressList = addressList;
	}
}
