/*
 * Holds a side-by-side comparison: a list of vehicles, and a list of config groups in which every
 * named row keeps one value per vehicle column. remove keeps those columns aligned by deleting the
 * same index from every row when a vehicle is dropped. cloneMe builds a deep copy through the
 * nested types' own cloneMe, so the copy can be edited without touching the source. Config acts as
 * a section header whose children are its Value rows, and all three levels move through Android
 * Parcels, writing base-class state before their own fields.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import java.util.ArrayList;
import java.util.List;

public class MotoCompareResult implements Parcelable {

    @SerializedName(value = "cars")
    private List<MotoCar> cars;
    @SerializedName(value = "config")
    private List<Config> configs;
    /**
     * Not mapped from JSON and not written to the parcel; only cloneMe reads it, copying it into
     * the clone like the other lists.
     */
    private List<Config> tableHeaders;

    public List<MotoCar> getCars() {
        return cars;
    }

    public void setCars(List<MotoCar> cars) {
        this.cars = cars;
    }

    public List<Config> getConfigs() {
        return configs;
    }

    /**
     * Removes the vehicle at position and returns its car id, or 0 when cars is null or position
     * is past the end. Position must not be negative, since a negative index passes the size check
     * and makes List.remove throw. Example: with three cars and rows like [a, b, c], remove(1)
     * drops the middle car and each row becomes [a, c].
     */
    public long remove(int position) {
        long id = 0;
        if (cars != null && cars.size() > position) {
            MotoCar motoCar = cars.remove(position);
            id = motoCar.getCarId();
            // When the last car goes, every config group is cleared at once instead of leaving
            // rows with no values.
            if (cars != null && cars.size() == 0) {
                if (configs != null) configs.clear();
            } else if (configs != null && configs.size() > 0) {
                List<String> selectModuleValues;
                for (Config selectGroupData : configs) {
                    List<Value> selectConfigs = selectGroupData.getConfigs();
                    if (selectConfigs != null && selectConfigs.size() > 0) {
                        for (Value selectDataListItem : selectConfigs) {
                            selectModuleValues = selectDataListItem.getValues();
                            // A row shorter than position+1 is left as it is, so a ragged row does
                            // not throw.
                            if (selectModuleValues != null && selectModuleValues.size() > position)
                                selectModuleValues.remove(position);
                        }
                    }
                }
            }
        }

        return id;
    }

    /**
     * Deep copy: a null list comes back as an empty list, and null entries are skipped, so a
     * clone's list can be shorter than the source's and later entries move to lower indexes.
     */
    public MotoCompareResult cloneMe() {
        MotoCompareResult result = new MotoCompareResult();
        result.setCars(new ArrayList<>(cars == null ? 0 : cars.size()));
        int size = cars == null ? 0 : cars.size();
        for (int i = 0; i < size; i++) {
            MotoCar entity = cars.get(i);
            if (entity != null) {
                result.getCars().add(entity.cloneMe());
            }

        }
        result.configs = new ArrayList<>(configs == null ? 0 : configs.size());
        size = configs == null ? 0 : configs.size();
        for (int i = 0; i < size; i++) {
            Config entity = configs.get(i);
            if (entity != null) {
                result.configs.add(entity.cloneMe());
            }

        }
        result.tableHeaders = new ArrayList<>(tableHeaders == null ? 0 : tableHeaders.size());
        size = tableHeaders == null ? 0 : tableHeaders.size();
        for (int i = 0; i < size; i++) {
            Config entity = tableHeaders.get(i);
            if (entity != null) {
                result.tableHeaders.add(entity.cloneMe());
            }

        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Cars are written first and configs second, and the Parcel constructor reads them back in
        // that same order.
        dest.writeList(this.cars);
        dest.writeTypedList(this.configs);
    }

    public MotoCompareResult() {
    }

    protected MotoCompareResult(Parcel in) {
        // readList fills an existing list, so the list is created first; the class loader lets the
        // MotoCar entries be rebuilt.
        this.cars = new ArrayList<MotoCar>();
        in.readList(this.cars, MotoCar.class.getClassLoader());
        this.configs = in.createTypedArrayList(Config.CREATOR);
    }

    public static final Parcelable.Creator<MotoCompareResult> CREATOR = new Parcelable.Creator<MotoCompareResult>() {
        @Override
        public MotoCompareResult createFromParcel(Parcel source) {
            return new MotoCompareResult(source);
        }

        @Override
        public MotoCompareResult[] newArray(int size) {
            return new MotoCompareResult[size];
        }
    };

    /**
     * A section header row: text() gives the group name shown for the header, and getChildren()
     * returns the Value rows under it.
     */
    public static class Config extends SectionHeaderImpl<Value> implements Parcelable {
        @SerializedName(value = "groupName")
        String groupName;
        @SerializedName(value = "configs")
        List<Value> configs;

        public Config(String groupName, List<Value> dataList) {
            this.groupName = groupName;
            this.configs = dataList;
        }

        @Override
        public String text() {
            return groupName;
        }

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public List<Value> getChildren() {
            return configs;
        }

        public void setConfigs(List<Value> configs) {
            this.configs = configs;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<Value> getConfigs() {
            return configs;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base-class state goes first, matching super(in) in the Parcel constructor, followed
            // by the group name and the rows.
            super.writeToParcel(dest, flags);
            dest.writeString(this.groupName);
            dest.writeTypedList(this.configs);
        }

        public Config() {
        }

        protected Config(Parcel in) {
            super(in);
            this.groupName = in.readString();
            this.configs = in.createTypedArrayList(Value.CREATOR);
        }

        /**
         * Copies the group name and clones each non-null Value; a null configs list becomes an
         * empty one.
         */
        public Config cloneMe() {
            Config entity = new Config();
            entity.setGroupName(this.groupName);
            entity.setConfigs(new ArrayList<>(configs == null ? 0 : configs.size()));
            int size = configs == null ? 0 : configs.size();
            for (int i = 0; i < size; i++) {
                Value configValue = configs.get(i);
                if (configValue != null) {
                    entity.getConfigs().add(configValue.cloneMe());
                }

            }
            return entity;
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
     * One named row of the table; values holds one string per car column, which is why remove
     * deletes by the car's index here.
     */
    public static class Value extends SectionPositionImpl implements Parcelable {
        @SerializedName(value = "name")
        String name;
        @SerializedName(value = "value")
        List<String> values;

        /**
         * Has no JSON mapping; it is set only through setMaxValue, and is parceled and cloned with
         * the other fields.
         */
        private String maxValue;

        public String getName() {
            return name;
        }

        public List<String> getValues() {
            return values;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public Value() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.name);
            dest.writeStringList(this.values);
            dest.writeString(this.maxValue);
        }

        /**
         * Reads in the order writeToParcel writes: base state, name, values, maxValue.
         */
        protected Value(Parcel in) {
            super(in);
            this.name = in.readString();
            this.values = in.createStringArrayList();
            this.maxValue = in.readString();
        }

        /**
         * Copies the values into a new list so that edits to the clone's list, such as remove
         * dropping a column, leave the source row intact; the strings themselves are shared.
         */
        public Value cloneMe() {
            Value entity = new Value();
            entity.setName(this.name);
            entity.setValues(new ArrayList<>(values == null ? 0 : values.size()));
            int size = values == null ? 0 : values.size();
            for (int i = 0; i < size; i++) {
                entity.getValues().add(values.get(i));
            }
            entity.setMaxValue(this.maxValue);
            return entity;
        }

        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel source) {
                return new Value(source);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };
    }
}
