/*
 * Search-result item that holds a named list of DealerItem entries. Type and title reach
 * MultiBaseData through the constructor, while the list name and the dealers are filled only by
 * Gson; toString prints both.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerInfo extends MultiBaseData {
	@SerializedName("dealersListName")
	private String dealersListName;
	@SerializedName("dealers")
	private List<DealerItem> dealers;

	public String getDealersListName() {
		return this.dealersListName;
	}

	public List<DealerItem> getDealers() {
		return this.dealers;
	}

	public DealerInfo(int type, String title) {
		super(type, title);
	}

	@Override
	public String toString() {
		return "DealerInfo{" +
				"dealersListName='" + dealersListName + '\'' +
				", dealers=" + dealers +
				'}';
	}
}
