/*
 * Holds a car comparison: filter conditions, the compared cars, and configuration groups whose
 * values form one column per car. Each Config group is a section header over its Value rows. build
 * copies the config list into tableHeaders, which shares the same Config objects. remove deletes
 * one car and the matching column from every Value, then rebuilds tableHeaders. buildConditions
 * turns each condition's raw strings into selectable value objects, after which initConditions can
 * preselect the model year from saleType, and cloneMe makes a deep copy.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import java.util.ArrayList;
import java.util.List;

public class CompareResult extends Entity implements Parcelable {

    @SerializedName("condition")
    private List<ContrastCarCondition> condition;
    @SerializedName("cars")
    private List<Car> cars;
    @SerializedName("config")
    private List<Config> configs;
    /**
     * This count is reported by the server and remove does not change it, so after a removal it
     * can differ from cars.size().
     */
    @SerializedName("carsNum")
    private int carsNum;
    /**
     * saleType drives isOnsale and the year preselection in initConditions.
     */
    @SerializedName("saleType")
    private int saleType;
    @SerializedName("conditionalCarCount")
    private int conditionalCarCount;
    @SerializedName("totalCount")
    private int totalCount;

    public int getConditionalCarCount() {
        return conditionalCarCount;
    }

    public void setConditionalCarCount(int conditionalCarCount) {
        this.conditionalCarCount = conditionalCarCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Configuration group that is a section header whose children are its Value rows. text()
     * returns groupName as the heading, and isHeader always returns true.
     */
    public static class Config extends SectionHeaderImpl<Value> implements Parcelable {
        @SerializedName("groupName")
        String groupName;
        @SerializedName("configs")
        List<Value> configs;

        public Config(String groupName, List<Value> configs) {
            this.groupName = groupName;
            this.configs = configs;
        }

        @Override
        public String text() {
            return groupName;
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

        public Config() {
        }

        /**
         * Writes superclass state, then groupName, then the typed Value list. The Parcel
         * constructor reads them back in this order, using Value.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.groupName);
            dest.writeTypedList(this.configs);
        }

        protected Config(Parcel in) {
            super(in);
            this.groupName = in.readString();
            this.configs = in.createTypedArrayList(Value.CREATOR);
        }

        public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel source) {
                return new Config(source);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        /**
         * Deep copy in which each non-null Value is cloned and null entries are dropped. A null
         * configs list becomes an empty one, so the copy never holds null configs.
         */
        public Config cloneMe() {
            Config config = new Config();
            config.groupName = this.groupName;
            config.configs = new ArrayList<>(configs == null ? 0 : configs.size());
            for (int i = 0, size = configs == null ? 0 : configs.size(); i < size; i++) {
                Value value = configs.get(i);
                if (value != null){
                   config.configs.add(value.cloneMe());
                }
            }
            return config;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean isHeader() {
            return true;
        }
    }

    /**
     * One configuration row. values holds one string per compared car, at the same index as that
     * car in cars, and remove relies on this when it deletes a column.
     */
    public static class Value extends SectionPositionImpl implements Parcelable {
        @SerializedName("name")
        String name;
        @SerializedName("value")
        List<String> values;
        /**
         * maxValue has no SerializedName annotation and is set through setMaxValue, yet it is
         * still parcelled and cloned.
         */
        private String maxValue;
        @SerializedName("type")
        int type;
        @SerializedName("url")
        String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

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
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.name);
            dest.writeStringList(this.values);
            dest.writeString(this.maxValue);
            dest.writeInt(this.type);
            dest.writeString(this.url);
        }

        protected Value(Parcel in) {
            super(in);
            this.name = in.readString();
            this.values = in.createStringArrayList();
            this.maxValue = in.readString();
            this.type = in.readInt();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<Value> CREATOR = new Parcelable.Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel source) {
                return new Value(source);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };

        /**
         * Copies the string list into a new ArrayList, so removing a column from the copy leaves
         * the original list untouched. A null list becomes an empty one, and the String elements
         * themselves are shared since they are immutable.
         */
        public Value cloneMe() {
            Value value = new Value();
            value.name = this.name;
            value.values = new ArrayList<>(values == null ? 0 : values.size());
            for (int i = 0, size = values == null ? 0 : values.size(); i < size; i++) {
                value.values.add(values.get(i));
            }
            value.maxValue = this.maxValue;
            value.type = this.type;
            value.url = this.url;
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public CompareResult() {
    }

    /**
     * Removes the car at position and returns its id, or returns 0 when cars is null or position
     * is not below its size. If that was the last car, configs is cleared; otherwise the entry at
     * the same index is removed from every Value list long enough to have one. For three cars and
     * a row [a, b, c], remove(1) leaves [a, c]. tableHeaders is rebuilt afterwards, except when
     * cars remain and configs is null or empty.
     */
    public long remove(int position) {

        if (cars == null || cars.size() <= position) {
            return 0;
        }
        Car removeCar = cars.remove(position);
        long removeCarId = removeCar.getId();
        // With the last car gone the table has no columns, so all groups are dropped and build
        // then empties tableHeaders.
        if (cars != null && cars.size() == 0) {
            if (configs != null) {
                configs.clear();
            }
            build();
        } else if (configs != null && configs.size() > 0) {
            for (CompareResult.Config config : configs) {
                List<CompareResult.Value> values = config.getConfigs();
                if (values == null || values.size() <= 0) {
                    continue;
                }
                for (CompareResult.Value value : values) {
                    List<String> valueList = value.getValues();

                    // Shorter value lists are left as they are instead of failing on a missing
                    // column.
                    if (valueList != null && valueList.size() > position) {
                        valueList.remove(position);
                    }
                }
            }
            build();
        }

        return removeCarId;
    }

    /**
     * Set only by build and cloneMe, and not parcelled; it stays null on a newly constructed
     * object until build runs.
     */
    private List<Config> tableHeaders;

    public List<Config> getTableHeaders() {
        return tableHeaders;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }

    public void setConfigs(List<Config> configs) {
        this.configs = configs;
    }

    /**
     * Reuses the existing list instance by clearing and refilling it, so a caller holding the list
     * from getTableHeaders sees the new contents. The Config objects are shared with configs, not
     * copied.
     */
    public void build() {
        if (tableHeaders == null) {
            tableHeaders = new ArrayList<>();
        } else {
            tableHeaders.clear();
        }

        if (configs != null) {
            tableHeaders.addAll(configs);
        }
    }

    /**
     * Converts each condition's raw string values into ContrastCarValue objects tagged with that
     * condition's type, then stores them with setValues. Any exception is printed and ends the
     * loop, so conditions after the failing one keep whatever values they already had. Does
     * nothing when condition is null or empty.
     */
    public void buildConditions() {
        if (condition == null || condition.size() == 0) {
            return;
        }

        try {
            for (ContrastCarCondition contrastCarCondition : condition) {
                List<ContrastCarCondition.ContrastCarValue> contrastCarValues = new ArrayList<>();
                for (String value : contrastCarCondition.getValue())
                    contrastCarValues.add(new ContrastCarCondition.ContrastCarValue(contrastCarCondition.getType(), value));

                contrastCarCondition.setValues(contrastCarValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 指定初始年款状态。
     */
    public void initConditions() {
        if (condition == null) {
            return;
        }

        // Only the first condition whose type is carYear is changed, and the loop stops there.
        // With saleType 1 its first value is selected; with saleType 2 and at least two values the
        // first is disabled and the second selected; other sale types change nothing. It reads the
        // lists that buildConditions sets, so it should run after that.
        for (ContrastCarCondition condition : condition)
        {
            if (TextUtils.equals(condition.getType(), "carYear"))
            {
                List<ContrastCarCondition.ContrastCarValue> values = condition.getValues();
                if (saleType == 1 && values.size() > 0)
                {
                    values.get(0).setSelected(true);
                }
                else if (saleType == 2 && values.size() > 1)
                {
                    values.get(0).setEnable(false);
                    values.get(1).setSelected(true);
                }

                break;
            }
        }
    }

    public List<ContrastCarCondition> getCondition() {
        return condition;
    }

    public List<Car> getCars() {
        return cars;
    }

    public List<Config> getConfigs() {
        return configs;
    }

    public int getCarsNum() {
        return carsNum;
    }

    public int getSaleType() {
        return saleType;
    }

    /**
     * True only for saleType 1, 2, 7 or 8. Any other value, including 0 when the key is missing,
     * counts as not on sale.
     */
    public boolean isOnsale() {
        return saleType == 1 || saleType == 2 || saleType == 8 ||
                saleType == 7;
    }

    /**
     * The field order here must match the Parcel constructor: condition, cars, configs, then the
     * four ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.condition);
        dest.writeTypedList(this.cars);
        dest.writeTypedList(this.configs);
        dest.writeInt(this.carsNum);
        dest.writeInt(this.saleType);
        dest.writeInt(this.conditionalCarCount);
        dest.writeInt(this.totalCount);
    }

    protected CompareResult(Parcel in) {
        this.condition = in.createTypedArrayList(ContrastCarCondition.CREATOR);
        this.cars = in.createTypedArrayList(Car.CREATOR);
        this.configs = in.createTypedArrayList(Config.CREATOR);
        this.carsNum = in.readInt();
        this.saleType = in.readInt();
        this.conditionalCarCount = in.readInt();
        this.totalCount = in.readInt();
        // tableHeaders holds the same Config objects as configs, so it is rebuilt, not parcelled.
        build();
    }

    public static final Parcelable.Creator<CompareResult> CREATOR = new Parcelable.Creator<CompareResult>() {
        @Override
        public CompareResult createFromParcel(Parcel source) {
            return new CompareResult(source);
        }

        @Override
        public CompareResult[] newArray(int size) {
            return new CompareResult[size];
        }
    };

    /**
     * Deep copy built field by field. Conditions, cars and configs are cloned one element at a
     * time, null elements are dropped, and null lists become empty ones.
     */
    public CompareResult cloneMe() {
        CompareResult compareResult = new CompareResult();
        compareResult.condition = new ArrayList<>(condition == null ? 0 : condition.size());
        if (condition != null) {
            for (int i = 0, size = condition.size(); i < size; i++) {
                ContrastCarCondition contrastCarCondition = condition.get(i);
                if (contrastCarCondition != null){
                    compareResult.condition.add(contrastCarCondition.cloneMe());
                }
            }
        }
        compareResult.cars = new ArrayList<>(cars == null ? 0 : cars.size());
        for (int i = 0, size = cars == null ? 0 : cars.size(); i < size; i++) {
            Car car = cars.get(i);
            if (car != null){
                compareResult.cars.add(car.cloneMe());
            }
        }
        compareResult.configs = new ArrayList<>(configs == null ? 0 : configs.size());
        for (int i = 0, size = configs == null ? 0 : configs.size(); i < size; i++) {
            Config config = configs.get(i);
            if (config != null){
                compareResult.configs.add(config.cloneMe());
            }
        }

        compareResult.carsNum = carsNum;
        compareResult.saleType = saleType;
        compareResult.conditionalCarCount = conditionalCarCount;
        compareResult.totalCount = totalCount;

        // tableHeaders is cloned on its own rather than rebuilt, so in the copy its Config objects
        // are distinct from those in configs until build is called.
        compareResult.tableHeaders = new ArrayList<>(tableHeaders == null ? 0 : tableHeaders.size());
        for (int i = 0, size = tableHeaders == null ? 0 : tableHeaders.size(); i < size; i++) {
            Config tableHeader = tableHeaders.get(i);
            if (tableHeader != null){
                compareResult.tableHeaders.add(tableHeader.cloneMe());
            }
        }

        return compareResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
