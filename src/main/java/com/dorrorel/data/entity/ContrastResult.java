/*
 * Turns a list of per-car parameter records into a comparison table for a sectioned list. Each
 * record holds groups of name/value pairs. build makes one Car summary per record and creates one
 * section per group of the first record. buildRows then transposes the data so that each row holds
 * the same entry from every car. tableHeaders is refilled with the same section objects. remove
 * drops one car and reruns build, which reuses the existing sections, and every class here
 * round-trips through a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContrastResult extends Entity implements Parcelable {
    /**
     * Raw input with one entry per compared car. build and buildRows read it without a null check,
     * so it must be set before either one runs.
     */
    @SerializedName("parameters")
    public List<Parameters> parameters;
    /**
     * Replaced with a new list on every build call, in the same order as parameters.
     */
    public List<Car> cars;
    /**
     * One section per config group, titled with that group's typeName. It is only created while
     * null, so later builds keep the existing sections and replace only their children.
     */
    public List<ContrastSection> sections;
    /**
     * Holds the same ContrastSection instances as sections, not copies, so a child list set on a
     * section is also seen through its header.
     */
    public List<ContrastSection> tableHeaders;

    public ContrastResult() {
    }

    /**
     * Must run after parameters is filled and again after it changes; remove makes the second call
     * itself.
     */
    public void build() {
        cars = new ArrayList<>();
        final int carCount = parameters.size();
        // With no cars, sections is emptied and the method returns before rows or headers are
        // touched, which leaves cars empty and tableHeaders as it was. Since sections is only
        // created while null, an emptied list stays empty on later builds.
        if (carCount == 0) {
            if (sections != null) {
                sections.clear();
            }
            return;
        }
        for (int i = 0; i < carCount; i++) {
            Parameters parameters = this.parameters.get(i);
            cars.add(new Car(parameters.getId(), parameters.getSeriesId(), parameters.getYear(),
                    parameters.getSeriesName(), parameters.getName(), parameters.getImageUrl(),
                    parameters.getPrice(), parameters.getSaleType()));

            // 生成所有配置
            if (sections == null) {
                // Titles come only from the first record, because sections is non-null after the
                // first pass; every record is assumed to list its groups in the same order.
                sections = new ArrayList<>();
                for (Config config : Parameters.getConfigs(parameters)) {
                    sections.add(new ContrastSection(Config.getTypeName(config), null));
                }
            }
        }
        // Runs once, after the loop, because each row reads one entry from every record.
        buildRows();

        // 生成表头数据
        if (tableHeaders != null) {
            // Clearing instead of replacing keeps the same list object for anyone already holding
            // the result of getTableHeaders.
            tableHeaders.clear();
        } else {
            tableHeaders = new ArrayList<>();
        }
        tableHeaders.addAll(sections);
    }

    /**
     * Transposes per-car data into rows: for section i and row j, the row holds entry j of group i
     * from car 0, car 1 and so on. For example, with 2 cars and group 0 holding 3 entries, section
     * 0 gets 3 rows of 2 KeyAndValue items each.
     */
    public final void buildRows() {
        int sectionSize = sections.size();
        int carCount = parameters.size();
        for (int i = 0; i < sectionSize; i++) {
            // A fresh list on each call replaces any rows left from an earlier build.
            List<ContrastResultRow> rows = new ArrayList<>();
            sections.get(i).setChildren(rows);

            // 把所有的配置行数据写入子项
            int rowCount = Config.getResult(Parameters.getConfigs(parameters.get(0)).get(i)).size();
            // The row count comes from car 0's group. Every other car needs at least that many
            // entries in the same group, and at least as many groups as there are sections, or get
            // throws IndexOutOfBoundsException.
            for (int j = 0; j < rowCount; j++) {
                ContrastResultRow row = new ContrastResultRow();
                rows.add(row);
                List<KeyAndValue> keyAndValues = new ArrayList<>();
                row.setKeyAndValues(keyAndValues);
                for (int r = 0; r < carCount; r++) {
                    keyAndValues.add(Config.getResult(Parameters.getConfigs(parameters.get(r)).get(i))
                            .get(j));
                }
            }
        }
    }

    public List<ContrastSection> getSections() {
        return sections;
    }

    public List<Car> getCars() {
        return cars;
    }

    public List<ContrastSection> getTableHeaders() {
        return tableHeaders;
    }

    /**
     * Removes the car at position, rebuilds everything and returns the removed car's id. It
     * returns 0 when parameters is null or position is not below its size. For example, with 3
     * cars, remove(1) returns the middle car's id and leaves a 2-car table.
     */
    public long remove(int position) {
        if (this.parameters != null && this.parameters.size() > position) {
            long removed = this.parameters.remove(position).getId();
            build();

            return removed;
        }
        return 0;
    }

    @SuppressWarnings("unused")
    public static class Parameters extends Car {

        /**
         * Mapped from the JSON key "config"; entry i is group i of the comparison, which pairs
         * with sections index i.
         */
        @SerializedName("config")
        public ArrayList<Config> configs;

        public Parameters() {
        }

        public static ArrayList<Config> getConfigs(Parameters entity) {
            return entity.configs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the Car fields first and then configs; the Parcel constructor reads them back in
         * that order, so the two must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeList(this.configs);
        }

        public Parameters(Parcel in) {
            super(in);
            // readList appends into the list it is given, so an empty list is created first.
            this.configs = new ArrayList<>();
            in.readList(this.configs, Config.class.getClassLoader());
        }

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel source) {
                return new Parameters(source);
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };
    }

    /**
     * One named group of entries; typeName becomes a section title and result supplies one
     * KeyAndValue per row.
     */
    public static class Config implements Parcelable {

        @SerializedName("typeName")
        public String typeName;
        @SerializedName("result")
        public List<KeyAndValue> result;

        public Config() {
        }

        public static String getTypeName(Config entity) {
            return entity.typeName;
        }

        public static List<KeyAndValue> getResult(Config entity) {
            return entity.result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.typeName);
            dest.writeTypedList(this.result);
        }

        public Config(Parcel in) {
            this.typeName = in.readString();
            this.result = in.createTypedArrayList(KeyAndValue.CREATOR);
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel source) {
                return new Config(source);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };
    }

    /**
     * One cell of the table, with the name under JSON key "n" and the value under "v". Because it
     * extends ContrastResultRow, it also carries that class's keyAndValues list and parcel data.
     */
    public static class KeyAndValue extends ContrastResultRow {
        @SerializedName("n")
        public String key;
        @SerializedName("v")
        public String value;
        /**
         * Not mapped from JSON; set through setMaxValue and carried through the Parcel.
         */
        @Keep
        public String maxValue;

        public KeyAndValue(String key, String value) {
            super();
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        /**
         * Requires exactly the same class and equal superclass state, then compares key and value;
         * maxValue is left out, as it is in hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || KeyAndValue.class != o.getClass()) return false;
            if (!super.equals(o)) return false;

            KeyAndValue that = (KeyAndValue) o;

            if (key != null ? !key.equals(that.key) : that.key != null) return false;
            return value != null ? value.equals(that.value) : that.value == null;

        }

        @Override
        public int hashCode() {
            // Combines the superclass hash with key and value, each null counting as 0, so it
            // stays consistent with equals.
            int result = super.hashCode();
            result = 31 * result + (key != null ? key.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is superclass data, key, value, maxValue, and the Parcel constructor reads
            // them back in the same order.
            super.writeToParcel(dest, flags);
            dest.writeString(this.key);
            dest.writeString(this.value);
            dest.writeString(this.maxValue);
        }

        public KeyAndValue(Parcel in) {
            super(in);
            this.key = in.readString();
            this.value = in.readString();
            this.maxValue = in.readString();
        }

        public static final Creator<KeyAndValue> CREATOR = new Creator<KeyAndValue>() {
            @Override
            public KeyAndValue createFromParcel(Parcel source) {
                return new KeyAndValue(source);
            }

            @Override
            public KeyAndValue[] newArray(int size) {
                return new KeyAndValue[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four lists are written in a fixed order that the Parcel constructor reads back. A
        // null list is written as a marker, so it reads back as null.
        dest.writeTypedList(this.parameters);
        dest.writeTypedList(this.cars);
        dest.writeTypedList(this.sections);
        dest.writeTypedList(this.tableHeaders);
    }

    public ContrastResult(Parcel in) {
        this.parameters = in.createTypedArrayList(Parameters.CREATOR);
        // cars is read with Car.CREATOR, matching the plain Car objects that build creates.
        this.cars = in.createTypedArrayList(Car.CREATOR);
        this.sections = in.createTypedArrayList(ContrastSection.CREATOR);
        this.tableHeaders = in.createTypedArrayList(ContrastSection.CREATOR);
    }

    public static final Creator<ContrastResult> CREATOR = new Creator<ContrastResult>() {
        @Override
        public ContrastResult createFromParcel(Parcel source) {
            return new ContrastResult(source);
        }

        @Override
        public ContrastResult[] newArray(int size) {
            return new ContrastResult[size];
        }
    };
}
