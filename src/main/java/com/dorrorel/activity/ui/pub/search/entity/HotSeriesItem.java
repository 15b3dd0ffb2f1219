/*
 * Read-only Gson model of one car series: id, name, national and local price strings, inner and
 * outer picture URLs and an int sale status. Prices stay as the strings received, and the id is a
 * long. toString prints every field except the local price.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

public class HotSeriesItem {
	/**
	 * pserid : 95164
	 * price : 5.99万
	 * psname : 探歌
	 * saleStatus : 0
	 */
	@SerializedName("localPrice")
	private String localPrice;
	/**
	 * Inner picture address, read from the JSON key innerpictureURL.
	 */
	@SerializedName("innerpictureURL")
	private String innerpictureURL;
	/**
	 * A long, so ids beyond the int range still load.
	 */
	@SerializedName("pserid")
	private long pserid;
	@SerializedName("outpictureURL")
	private String outpictureURL;
	@SerializedName("price")
	private String price;
	@SerializedName("psname")
	private String psname;
	@SerializedName("saleStatus")
	private int saleStatus;

	public String getLocalPrice() {
		return localPrice;
	}

	public String getInnerpictureURL() {
		return innerpictureURL;
	}

	public String getOutpictureURL() {
		return outpictureURL;
	}

	public String getPrice() {
		return price;
	}

	public long getPserid() {
		return pserid;
	}

	public String getPsname() {
		return psname;
	}

	public int getSaleStatus() {
		return saleStatus;
	}

	/**
	 * Uses square brackets and leaves localPrice out of the text.
	 */
	@Override
	public String toString() {
		return "HotSeriesItem[innerpictureURL='" + innerpictureURL + '\'' +
				", outpictureURL='" + outpictureURL + '\'' +
				", price='" + price + '\'' +
				", pserid=" + pserid +
				", psname='" + psname + '\'' +
				", saleStatus=" + saleStatus +

				']';
	}
}
