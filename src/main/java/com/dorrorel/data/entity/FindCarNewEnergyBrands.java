package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

/**
 * A brand that acts as a section header in a grouped list, with that brand's series as its
 * children. It supplies the header flag, the header text and the child list to SectionHeaderImpl.
 * It is parcelled after its parent's own data. Brand fields come from JSON.
 */
public class FindCarNewEnergyBrands extends SectionHeaderImpl<FindCarNewEnergySeries> {
    @SerializedName("brandId")
    private int brandId;

    @SerializedName("brandIcon")
    private String brandIcon;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("letter")
    private String letter;

    @SerializedName("seriesList")
    private List<FindCarNewEnergySeries> seriesList;

    public FindCarNewEnergyBrands() {
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLetter() {
        return letter;
    }

    public List<FindCarNewEnergySeries> getSeriesList() {
        return seriesList;
    }

    @Override
    public boolean isHeader() {
        // Every brand is reported as a header. The rows under it come from getChildren.
        return true;
    }

    @Override
    public String text() {
        // Joins letter and brand name with a space. For example, letter "B" and name "Brand" give
        // "B Brand". A null letter is printed as "null" by string concatenation.
        return letter + " " + brandName;
    }

    @Override
    public List<FindCarNewEnergySeries> getChildren() {
        // Returns the same list instance that the series getter returns, so both views share one
        // list.
        return seriesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // SectionHeaderImpl writes its state first. The Parcel constructor calls super(in) first
        // for the same reason: reads must line up with writes.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.brandId);
        dest.writeString(this.brandIcon);
        dest.writeString(this.brandName);
        dest.writeString(this.letter);
        dest.writeTypedList(this.seriesList);
    }

    protected FindCarNewEnergyBrands(Parcel in) {
        super(in);
        this.brandId = in.readInt();
        this.brandIcon = in.readString();
        this.brandName = in.readString();
        this.letter = in.readString();
        // The series list is rebuilt with FindCarNewEnergySeries.CREATOR, which first restores its
        // SectionPositionImpl state.
        this.seriesList = in.createTypedArrayList(FindCarNewEnergySeries.CREATOR);
    }

    public static final Parcelable.Creator<FindCarNewEnergyBrands> CREATOR = new Parcelable.Creator<FindCarNewEnergyBrands>() {
        @Override
        public FindCarNewEnergyBrands createFromParcel(Parcel source) {
            return new FindCarNewEnergyBrands(source);
        }

        @Override
        public FindCarNewEnergyBrands[] newArray(int size) {
            return new FindCarNewEnergyBrands[size];
        }
    };
}
