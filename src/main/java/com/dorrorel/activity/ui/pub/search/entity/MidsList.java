/*
 * Gson model of a page of car models: an int "more" value, a total count, an untyped ids list and
 * the car entries as CarItem. Because ids is a raw List, its elements take Gson's default types,
 * so callers must cast them.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MidsList {
	@SerializedName("moreMid")
	private int moreMid;

	@SerializedName("total")
	private int total;

	/**
	 * Raw List with no element type, so Gson picks each element's type itself.
	 */
	@SerializedName("ids")
	private List ids;

	@SerializedName("mids")
	private List<CarItem> mids;

	public int getMoreMid() {
		return moreMid;
	}

	public int getTotal() {
		return total;
	}

	public List getIds() {
		return ids;
	}

	public List<CarItem> getMids() {
		return mids;
	}
}
