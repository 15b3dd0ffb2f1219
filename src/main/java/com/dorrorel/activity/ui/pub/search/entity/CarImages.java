/*
 * Read-only Gson model of one car image: its url, an int type and a vrurl, all set only by
 * deserialization.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

public class CarImages {
	@SerializedName("url")
	private String url;

	@SerializedName("type")
	private int type;

	@SerializedName("vrurl")
	private String vrurl;

	public String getUrl() {
		return url;
	}

	public int getType() {
		return type;
	}

	public String getVrurl() {
		return vrurl;
	}
}
