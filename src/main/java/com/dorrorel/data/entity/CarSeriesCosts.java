/*
 * Holds a car's ownership-cost report as parsed from JSON: a cost range, fuel, mileage and
 * insurance descriptions with their detail lists, subtotals and a total, the car's name and id,
 * competitor series, sub-series and a collected flag. Every amount is kept as the string the
 * server sent, and nothing here adds up the detail lists, so fuelSum, milecostSum, insuranceSum
 * and sum are exactly as received. The insurance breakdown nests in CarSeriesCostsInsurance, which
 * holds CarSeriesCostsBusinessInsurance rows. All 22 declared fields are written to a parcel and
 * read back in one shared order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSeriesCosts extends Entity implements Parcelable {
	@SerializedName(value = "minCost")
	private String minCost;


	@SerializedName(value = "maxCost")
	private String maxCost;


	@SerializedName(value = "fuelName")
	private String fuelName;


	/**
	 * The JSON key is fuelDepict, while the field and getter use fuelDes.
	 */
	@SerializedName(value = "fuelDepict")
	private String fuelDes;

	@SerializedName(value = "milecostsDepict")
	private String milecostsDepict;

	@SerializedName(value = "insuranceDepict")
	private String insuranceDepict;

	@SerializedName(value = "span")
	private List<CarSeriesPriceRange> span;

	@SerializedName(value = "carLevel")
	private String carLevel;

	@SerializedName(value = "fuelSum")
	private String fuelSum;

	@SerializedName(value = "fuelInfo")
	private List<CarSeriesFuelInfo> fuelInfo;

	@SerializedName(value = "milecosts")
	private List<CarSeriesMileCosts> milecosts;

	@SerializedName(value = "milecostSum")
	private String milecostSum;

	@SerializedName(value = "insurance")
	private CarSeriesCostsInsurance insurance;

	@SerializedName(value = "insuranceSum")
	private String insuranceSum;

	@SerializedName(value = "commercialSum")
	private String commercialSum;

	@SerializedName(value = "vehiclesSum")
	private String vehiclesSum;

	@SerializedName(value = "sum")
	private String sum;

	@SerializedName(value = "carName")
	private String carName;

	@SerializedName(value = "carId")
	private long carId;

	@SerializedName(value = "competitorList")
	private List<CarSeriesCompetitor> competitorList;

	@SerializedName(value = "subSeriesList")
	private List<CarSubSeries> subSeriesList;

	/**
	 * Read as a raw int code; isCollected() turns it into a boolean.
	 */
	@SerializedName("isCollected")
	private int isCollected;

	public String getMinCost() {
		return minCost;
	}

	public String getMaxCost() {
		return maxCost;
	}

	public String getFuelName() {
		return fuelName;
	}

	public String getFuelDes() {
		return fuelDes;
	}

	public String getMilecostsDepict() {
		return milecostsDepict;
	}

	public String getInsuranceDepict() {
		return insuranceDepict;
	}

	public List<CarSeriesPriceRange> getSpan() {
		return span;
	}

	public String getCarLevel() {
		return carLevel;
	}

	public String getFuelSum() {
		return fuelSum;
	}

	public List<CarSeriesFuelInfo> getFuelInfo() {
		return fuelInfo;
	}

	public List<CarSeriesMileCosts> getMilecosts() {
		return milecosts;
	}

	public String getMilecostSum() {
		return milecostSum;
	}

	public CarSeriesCostsInsurance getInsurance() {
		return insurance;
	}

	public String getInsuranceSum() {
		return insuranceSum;
	}

	public String getCommercialSum() {
		return commercialSum;
	}

	public String getVehiclesSum() {
		return vehiclesSum;
	}

	public String getSum() {
		return sum;
	}

	public String getCarName() {
		return carName;
	}

	public long getCarId() {
		return carId;
	}

	public List<CarSeriesCompetitor> getCompetitorList() {
		return competitorList;
	}

	public List<CarSubSeries> getSubSeriesList() {
		return subSeriesList;
	}

	/**
	 * True only when the stored value is exactly 1: setCollected(1) gives true, while
	 * setCollected(0) or setCollected(2) gives false.
	 */
	public boolean isCollected() {
		return isCollected == 1;
	}

	/**
	 * Takes the raw int rather than a boolean, so the caller picks the stored code; only 1 reads
	 * back as collected.
	 */
	public void setCollected(int collected) {
		isCollected = collected;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.minCost);
		dest.writeString(this.maxCost);
		dest.writeString(this.fuelName);
		dest.writeString(this.fuelDes);
		dest.writeString(this.milecostsDepict);
		dest.writeString(this.insuranceDepict);
		// Lists go through writeTypedList, which also accepts null, and come back through
		// createTypedArrayList with the element type's CREATOR.
		dest.writeTypedList(this.span);
		dest.writeString(this.carLevel);
		dest.writeString(this.fuelSum);
		dest.writeTypedList(this.fuelInfo);
		dest.writeTypedList(this.milecosts);
		dest.writeString(this.milecostSum);
		// writeParcelable stores the object's class name along with its data, so the constructor
		// reads it back with a class loader instead of a CREATOR.
		dest.writeParcelable(this.insurance, flags);
		dest.writeString(this.insuranceSum);
		dest.writeString(this.commercialSum);
		dest.writeString(this.vehiclesSum);
		dest.writeString(this.sum);
		dest.writeString(this.carName);
		dest.writeLong(this.carId);
		dest.writeTypedList(this.competitorList);
		dest.writeTypedList(this.subSeriesList);
		dest.writeInt(this.isCollected);
	}

	public CarSeriesCosts() {
	}

	/**
	 * Each read must match the write at the same position and of the same type; inserting or
	 * reordering a field in one method but not the other shifts every later value.
	 */
	protected CarSeriesCosts(Parcel in) {
		this.minCost = in.readString();
		this.maxCost = in.readString();
		this.fuelName = in.readString();
		this.fuelDes = in.readString();
		this.milecostsDepict = in.readString();
		this.insuranceDepict = in.readString();
		this.span = in.createTypedArrayList(CarSeriesPriceRange.CREATOR);
		this.carLevel = in.readString();
		this.fuelSum = in.readString();
		this.fuelInfo = in.createTypedArrayList(CarSeriesFuelInfo.CREATOR);
		this.milecosts = in.createTypedArrayList(CarSeriesMileCosts.CREATOR);
		this.milecostSum = in.readString();
		// Uses the nested class's own loader to resolve the class name that writeParcelable
		// recorded.
		this.insurance = in.readParcelable(CarSeriesCostsInsurance.class.getClassLoader());
		this.insuranceSum = in.readString();
		this.commercialSum = in.readString();
		this.vehiclesSum = in.readString();
		this.sum = in.readString();
		this.carName = in.readString();
		this.carId = in.readLong();
		this.competitorList = in.createTypedArrayList(CarSeriesCompetitor.CREATOR);
		this.subSeriesList = in.createTypedArrayList(CarSubSeries.CREATOR);
		this.isCollected = in.readInt();
	}

	public static final Parcelable.Creator<CarSeriesCosts> CREATOR = new Parcelable.Creator<CarSeriesCosts>() {
		@Override public CarSeriesCosts createFromParcel(Parcel source) {
			return new CarSeriesCosts(source);
		}

		@Override public CarSeriesCosts[] newArray(int size) {
			return new CarSeriesCosts[size];
		}
	};
}
