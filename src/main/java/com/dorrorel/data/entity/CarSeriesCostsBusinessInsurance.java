/*
 * Holds one insurance line item: a name, a note and a price string from JSON, plus a flag saying
 * whether its divider is hidden. Name, price and the flag have setters, while the note comes only
 * from JSON or a parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarSeriesCostsBusinessInsurance implements Parcelable {
	@SerializedName(value = "name")
	private String name;

	@SerializedName(value = "note")
	private String note;

	@SerializedName(value = "price")
	private String price;

	@SerializedName(value = "isHideDivider")
	private boolean isHideDivider;

	public boolean isHideDivider() {
		return isHideDivider;
	}

	public void setHideDivider(boolean hideDivider) {
		isHideDivider = hideDivider;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public String getPrice() {
		return price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public CarSeriesCostsBusinessInsurance() {
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.note);
		dest.writeString(this.price);
		// The flag is stored as byte 1 or 0, so it takes one byte in the parcel.
		dest.writeByte(this.isHideDivider ? (byte) 1 : (byte) 0);
	}

	protected CarSeriesCostsBusinessInsurance(Parcel in) {
		this.name = in.readString();
		this.note = in.readString();
		this.price = in.readString();
		// Any nonzero byte reads back as true, which matches the 1 written above.
		this.isHideDivider = in.readByte() != 0;
	}

	public static final Parcelable.Creator<CarSeriesCostsBusinessInsurance> CREATOR = new Parcelable.Creator<CarSeriesCostsBusinessInsurance>() {
		@Override public CarSeriesCostsBusinessInsurance createFromParcel(Parcel source) {
			return new CarSeriesCostsBusinessInsurance(source);
		}

		@Override public CarSeriesCostsBusinessInsurance[] newArray(int size) {
			return new CarSeriesCostsBusinessInsurance[size];
		}
	};
}
