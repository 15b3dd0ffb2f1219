/*
 * Holds one price-cut offer from a dealer for a car in a series. It has ids for the offer, series,
 * dealer and car; display strings such as names, year, image URL, displacement, current price,
 * discount and guide price; and integer fields for seats, dealer type, remaining time, phone
 * extension and two status codes. The authed and hidden codes become booleans by comparing them
 * with 1. All 20 fields go through a parcel in one fixed order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarSeriesCutPrice implements Parcelable {

	/**
	 * Filled from the JSON key _id, separate from seriesId, dealerId and carId.
	 */
	@SerializedName(value = "_id")
	private long id;

	@SerializedName(value = "seriesId")
	private long seriesId;

	@SerializedName(value = "dealerId")
	private long dealerId;

	/**
	 * Unlike the other ids this is an int, and the parcel code writes and reads it with writeInt
	 * and readInt to match.
	 */
	@SerializedName(value = "carId")
	private int carId;

	@SerializedName(value = "seriesName")
	private String seriesName;

	@SerializedName(value = "carName")
	private String carName;

	@SerializedName(value = "carYear")
	private String carYear;

	@SerializedName(value = "imageUrl")
	private String imageUrl;

	@SerializedName(value = "displacement")
	private String displacement;

	@SerializedName(value = "chairCount")
	private int chairCount;

	/**
	 * The JSON key is currentPrice; guidePrice is kept apart in its own field.
	 */
	@SerializedName(value = "currentPrice")
	private String price;

	@SerializedName(value = "discount")
	private String discount;

	@SerializedName(value = "shortName")
	private String shortName;

	@SerializedName(value = "dealerType")
	private int dealerType;

	@SerializedName(value = "residualTime")
	private int residualTime;

	@SerializedName(value = "telephone")
	private String telephone;

	@SerializedName(value = "ext")
	private int ext;

	@SerializedName(value = "isAuthed")
	private int isAuthed;
	//是否被后台下架
	@SerializedName(value = "isHidden")
	private int mIshidden;

	@SerializedName(value = "guidePrice")
	private String guidePrice;

	public String getGuidePrice() {
		return guidePrice;
	}

	/**
	 * True only for 1; 0 or any other code gives false.
	 */
	public boolean isAuthed() {
		return isAuthed == 1;
	}

	public long getId() {
		return id;
	}

	public long getSeriesId() {
		return seriesId;
	}

	public long getDealerId() {
		return dealerId;
	}

	public int getCarId() {
		return carId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public String getCarName() {
		return carName;
	}

	public String getCarYear() {
		return carYear;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDisplacement() {
		return displacement;
	}

	public int getChairCount() {
		return chairCount;
	}

	public String getPrice() {
		return price;
	}

	public String getDiscount() {
		return discount;
	}

	public String getShortName() {
		return shortName;
	}

	public int getDealerType() {
		return dealerType;
	}

	public int getResidualTime() {
		return residualTime;
	}

	public String getTelephone() {
		return telephone;
	}

	public int getExt() {
		return ext;
	}

	/**
	 * True only when the stored code is exactly 1, so a code of 2 reads as not hidden.
	 */
	public boolean isHidden() {
		return mIshidden == 1;
	}

	public CarSeriesCutPrice() {
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * The long ids come first, then the rest in declaration order; the Parcel constructor repeats
	 * this order, so a new field must be added at the same position in both.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeLong(this.seriesId);
		dest.writeLong(this.dealerId);
		dest.writeInt(this.carId);
		dest.writeString(this.seriesName);
		dest.writeString(this.carName);
		dest.writeString(this.carYear);
		dest.writeString(this.imageUrl);
		dest.writeString(this.displacement);
		dest.writeInt(this.chairCount);
		dest.writeString(this.price);
		dest.writeString(this.discount);
		dest.writeString(this.shortName);
		dest.writeInt(this.dealerType);
		dest.writeInt(this.residualTime);
		dest.writeString(this.telephone);
		dest.writeInt(this.ext);
		dest.writeInt(this.isAuthed);
		dest.writeInt(this.mIshidden);
		dest.writeString(this.guidePrice);
	}

	protected CarSeriesCutPrice(Parcel in) {
		this.id = in.readLong();
		this.seriesId = in.readLong();
		this.dealerId = in.readLong();
		this.carId = in.readInt();
		this.seriesName = in.readString();
		this.carName = in.readString();
		this.carYear = in.readString();
		this.imageUrl = in.readString();
		this.displacement = in.readString();
		this.chairCount = in.readInt();
		this.price = in.readString();
		this.discount = in.readString();
		this.shortName = in.readString();
		this.dealerType = in.readInt();
		this.residualTime = in.readInt();
		this.telephone = in.readString();
		this.ext = in.readInt();
		this.isAuthed = in.readInt();
		this.mIshidden = in.readInt();
		this.guidePrice = in.readString();
	}

	public static final Parcelable.Creator<CarSeriesCutPrice> CREATOR = new Parcelable.Creator<CarSeriesCutPrice>() {
		@Override public CarSeriesCutPrice createFromParcel(Parcel source) {
			return new CarSeriesCutPrice(source);
		}

		@Override public CarSeriesCutPrice[] newArray(int size) {
			return new CarSeriesCutPrice[size];
		}
	};
}
