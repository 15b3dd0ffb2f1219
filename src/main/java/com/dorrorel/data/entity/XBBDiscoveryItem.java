/*
 * A discovery entry with just a type code and a name, filled from JSON by Gson and parceled as an
 * int followed by a string that the protected constructor reads back in the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XBBDiscoveryItem implements Parcelable {

	@SerializedName("type")
	int type;
	@SerializedName("name")
	String name;

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * Reads type and then name, matching writeToParcel. No no-argument constructor is declared, so
	 * this is the only constructor the class shows.
	 */
	protected XBBDiscoveryItem(Parcel in) {
		type = in.readInt();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(name);
	}

	public static final Creator<XBBDiscoveryItem> CREATOR = new Creator<XBBDiscoveryItem>() {
		@Override
		public XBBDiscoveryItem createFromParcel(Parcel in) {
			return new XBBDiscoveryItem(in);
		}

		@Override
		public XBBDiscoveryItem[] newArray(int size) {
			return new XBBDiscoveryItem[size];
		}
	};
}
