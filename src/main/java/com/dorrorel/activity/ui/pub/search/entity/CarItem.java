/*
 * Read-only Gson model of one car entry, filled from the JSON keys localPrice, hot, mid, mname,
 * price and saleStatus. Both prices are kept as the strings received, mid is a long, and any
 * numeric key missing from the JSON leaves its field at 0.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

public class CarItem {
	@SerializedName("localPrice")
	private String localPrice;
	@SerializedName("hot")
	private int hot;

	@SerializedName("mid")
	private long mid;

	@SerializedName("mname")
	private String mname;

	@SerializedName("price")
	private String price;

	@SerializedName("saleStatus")
	private int saleStatus;

	public String getLocalPrice() {
		return localPrice;
	}

	public int getHot() {
		return hot;
	}

	public long getMid() {
		return mid;
	}

	public String getMname() {
		return mname;
	}

	public String getPrice() {
		return price;
	}

	public int getSaleStatus() {
		return saleStatus;
	}
}
