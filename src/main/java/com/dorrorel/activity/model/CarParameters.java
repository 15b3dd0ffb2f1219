/*
 * Gson-mapped form of a car's parameter sheet. It carries series and car identity, the ask-price
 * and collected flags, and a "config" list of Classify groups, each holding its Parameter rows.
 * Classify serves as a section header whose children are its Parameters, and both levels keep a
 * section position and can be parcelled. generateCarModel copies the summary fields into a
 * CarCompareCarModel, and Parameter compares by name and value so rows from different cars can be
 * matched.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import java.util.List;

public class CarParameters extends BaseGsonModel {
    @SerializedName("seriesId")
    private int seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("carId")
    private int carId;
    @SerializedName("carName")
    private String carName;
    /**
     * The JSON key isAskPrice fills canAskPrice, and isCollected fills favorite.
     */
    @SerializedName("isAskPrice")
    private boolean canAskPrice;
    /**
     * Gson leaves this null when "config" is absent, and getClassifies returns it unchanged.
     */
    @SerializedName("config")
    private List<Classify> classifies;
    @SerializedName("isCollected")
    private boolean favorite;

    public List<Classify> getClassifies() {
        return classifies;
    }

    /**
     * Joins id and name with a colon. carId 1001 and carName "A4" give "1001:A4", and a null name
     * gives "1001:null".
     */
    public String getTag() {
        return carId + ":" + carName;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getCarId() {
        return carId;
    }

    /**
     * Builds a new CarCompareCarModel on each call from the six summary fields. The classifies are
     * not copied.
     */
    public CarCompareCarModel generateCarModel() {
        CarCompareCarModel model = new CarCompareCarModel();
        model.setSeriesId(seriesId);
        model.setSeriesName(seriesName);
        model.setCarId(carId);
        model.setCarName(carName);
        model.setAskPriceEnable(canAskPrice);
        model.setFavorite(favorite);
        return model;
    }

    /**
     * Lists every field except favorite.
     */
    @Override
    public String toString() {
        return "CarParameters{" +
                "seriesId=" + seriesId +
                ", seriesName='" + seriesName + '\'' +
                ", carId=" + carId +
                ", carName='" + carName + '\'' +
                ", canAskPrice=" + canAskPrice +
                ", classifies=" + classifies +
                '}';
    }

    public static class Classify extends BaseGsonModel implements SectionHeader {
        @SerializedName("typename")
        private String classify;
        @SerializedName("result")
        private List<Parameter> parameters;
        private int sectionPosition;

        public String getClassify() {
            return classify;
        }

        public List<Parameter> getParameters() {
            return parameters;
        }

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public String text() {
            return classify;
        }

        /**
         * Returns the Parameter list as is, which may be null when "result" was absent.
         */
        @Override
        public List getChildren() {
            return parameters;
        }

        @Override
        public void setSectionPosition(int sectionPosition) {
            this.sectionPosition = sectionPosition;
        }

        @Override
        public int getSectionPosition() {
            return sectionPosition;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel order: classify, the typed Parameter list, sectionPosition. The Parcel
         * constructor reads them back in the same order using Parameter.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.classify);
            dest.writeTypedList(this.parameters);
            dest.writeInt(this.sectionPosition);
        }

        public Classify() {
        }

        protected Classify(Parcel in) {
            this.classify = in.readString();
            this.parameters = in.createTypedArrayList(Parameter.CREATOR);
            this.sectionPosition = in.readInt();
        }

        public static final Parcelable.Creator<Classify> CREATOR = new Parcelable.Creator<Classify>() {
            @Override
            public Classify createFromParcel(Parcel source) {
                return new Classify(source);
            }

            @Override
            public Classify[] newArray(int size) {
                return new Classify[size];
            }
        };
    }

    /**
     * One named value in a group.
     */
    public static class Parameter extends BaseGsonModel implements SectionPosition, Parcelable {
        @SerializedName("langname")
        private String name;
        @SerializedName("value")
        private String value;
        private int sectionPosition;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * Two Parameters are equal when both name and value match, with nulls treated as equal to
         * each other. sectionPosition is ignored, so the same row at different list positions is
         * still equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Parameter parameter = (Parameter) o;

            if (name != null ? !name.equals(parameter.name) : parameter.name != null) return false;
            return value != null ? value.equals(parameter.value) : parameter.value == null;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals: 31 * hash(name) + hash(value), with null
            // counting as 0. Both fields null give 0.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public void setSectionPosition(int sectionPosition) {
            this.sectionPosition = sectionPosition;
        }

        @Override
        public int getSectionPosition() {
            return sectionPosition;
        }

        /**
         * Copies only name and value, so the copy's sectionPosition starts at 0.
         */
        public Parameter copy() {
            Parameter parameter = new Parameter();
            parameter.name = name;
            parameter.value = value;
            return parameter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel order: name, value, sectionPosition. This must match the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
            dest.writeInt(this.sectionPosition);
        }

        public Parameter() {
        }

        protected Parameter(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
            this.sectionPosition = in.readInt();
        }

        public static final Parcelable.Creator<Parameter> CREATOR = new Parcelable.Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel source) {
                return new Parameter(source);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }
}
