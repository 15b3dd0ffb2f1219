/*
 * Brand option for a search filter, filled by Gson from JSON and carried between Android
 * components in a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchFilterBrand implements Parcelable {
	
	@SerializedName("pbid")
	public int id;
	@SerializedName("pbname")
	public String name;

	public SearchFilterBrand() {
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Id then name; the Parcel constructor must read in this same order.
		dest.writeInt(this.id);
		dest.writeString(this.name);
	}

	public SearchFilterBrand(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
	}

	/**
	 * Android looks up this static CREATOR by name to rebuild objects from a Parcel.
	 */
	public static final Creator<SearchFilterBrand> CREATOR = new Creator<SearchFilterBrand>() {
		@Override
		public SearchFilterBrand createFromParcel(Parcel source) {
			return new SearchFilterBrand(source);
		}

		@Override
		public SearchFilterBrand[] newArray(int size) {
			return new SearchFilterBrand[size];
		}
	};
}
