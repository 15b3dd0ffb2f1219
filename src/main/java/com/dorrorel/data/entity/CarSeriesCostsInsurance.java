/*
 * Groups insurance line items into two lists, commercial and vehicles, both of
 * CarSeriesCostsBusinessInsurance, as parsed from JSON and carried through parcels.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarSeriesCostsInsurance implements Parcelable {
	@SerializedName("commercial")
	private ArrayList<CarSeriesCostsBusinessInsurance> commercial;

	@SerializedName("vehicles")
	private ArrayList<CarSeriesCostsBusinessInsurance> vehicles;

	public ArrayList<CarSeriesCostsBusinessInsurance> getCommercial() {
		return commercial;
	}

	public ArrayList<CarSeriesCostsBusinessInsurance> getVehicles() {
		return vehicles;
	}

	public CarSeriesCostsInsurance() {
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// commercial is written before vehicles, and the constructor reads them in that order;
		// swapping one side would put each list's items into the other.
		dest.writeTypedList(this.commercial);
		dest.writeTypedList(this.vehicles);
	}

	protected CarSeriesCostsInsurance(Parcel in) {
		// A list written as null is read back as null, not as an empty list.
		this.commercial = in.createTypedArrayList(CarSeriesCostsBusinessInsurance.CREATOR);
		this.vehicles = in.createTypedArrayList(CarSeriesCostsBusinessInsurance.CREATOR);
	}

	public static final Parcelable.Creator<CarSeriesCostsInsurance> CREATOR = new Parcelable.Creator<CarSeriesCostsInsurance>() {
		@Override public CarSeriesCostsInsurance createFromParcel(Parcel source) {
			return new CarSeriesCostsInsurance(source);
		}

		@Override public CarSeriesCostsInsurance[] newArray(int size) {
			return new CarSeriesCostsInsurance[size];
		}
	};
}
