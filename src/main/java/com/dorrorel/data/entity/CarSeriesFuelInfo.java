/*
 * Holds one fuel-cost row with fuel use, mileage and fuel price, each kept as the string the
 * server sent; CarSeriesCosts carries a list of these.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarSeriesFuelInfo implements Parcelable {
	@SerializedName(value = "oilWear")
	private String oilWear;

	@SerializedName(value = "mile")
	private String mile;

	@SerializedName(value = "oilPrice")
	private String oilPrice;

	public String getOilWear() {
		return oilWear;
	}

	public String getMile() {
		return mile;
	}

	public String getOilPrice() {
		return oilPrice;
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * The three strings are written in the order oilWear, mile, oilPrice, and the Parcel
	 * constructor reads them in that same order; a swap on one side would put the mileage into the
	 * fuel-use field.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.oilWear);
		dest.writeString(this.mile);
		dest.writeString(this.oilPrice);
	}

	public CarSeriesFuelInfo() {
	}

	protected CarSeriesFuelInfo(Parcel in) {
		this.oilWear = in.readString();
		this.mile = in.readString();
		this.oilPrice = in.readString();
	}

	public static final Parcelable.Creator<CarSeriesFuelInfo> CREATOR = new Parcelable.Creator<CarSeriesFuelInfo>() {
		@Override public CarSeriesFuelInfo createFromParcel(Parcel source) {
			return new CarSeriesFuelInfo(source);
		}

		@Override public CarSeriesFuelInfo[] newArray(int size) {
			return new CarSeriesFuelInfo[size];
		}
	};
}
