/*
 * Models a Gson-mapped condition: a type and name, a list of plain string values from JSON, and a
 * list of ContrastCarValue options that each carry a selection flag. Both classes are Parcelable,
 * and each Parcel constructor must read its fields in the exact order its writeToParcel writes
 * them. The condition's cloneMe copies it deeply, calling ContrastCarValue.cloneMe on each option,
 * so changing selections on a copy leaves the source untouched.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContrastCarCondition implements Parcelable {

    public static final Creator<ContrastCarCondition> CREATOR = new Creator<ContrastCarCondition>() {
        @Override
        public ContrastCarCondition createFromParcel(Parcel in) {
            return new ContrastCarCondition(in);
        }

        @Override
        public ContrastCarCondition[] newArray(int size) {
            return new ContrastCarCondition[size];
        }
    };
    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public List<String> value;
    /**
     * Option objects with per-entry selection state; this list is parcelled after value and
     * deep-copied by cloneMe.
     */
    public List<ContrastCarValue> values;

    public ContrastCarCondition() {
    }

    /**
     * Reads type, name, the string list and then the option list, in the order writeToParcel
     * writes them.
     */
    public ContrastCarCondition(Parcel in) {
        type = in.readString();
        name = in.readString();
        value = in.createStringArrayList();
        values = in.createTypedArrayList(ContrastCarValue.CREATOR);
    }

    /**
     * Returns a copy whose two lists are always new, non-null ArrayLists, even when the source
     * lists are null, and skips null entries. For example, value ["A", null, "B"] with values null
     * gives value ["A", "B"] and an empty values.
     */
    public ContrastCarCondition cloneMe() {
        ContrastCarCondition target = new ContrastCarCondition();
        target.type = type;
        target.name = name;
        // Sized to the source list, or 0 when it is null, so the copy loop does not regrow it.
        target.value = new ArrayList<>(value == null ? 0 : value.size());
        if (value != null)
            for (int i = 0, l = value.size(); i < l; i++) {
                String t = value.get(i);
                if (t != null) target.value.add(t);
            }
        target.values = new ArrayList<>(values == null ? 0 : values.size());
        if (values != null)
            for (int i = 0, l = values.size(); i < l; i++) {
                ContrastCarValue t = values.get(i);
                // Each option is cloned rather than shared, so toggling selected on the copy does
                // not change the original.
                if (t != null) target.values.add(t.cloneMe());
            }
        return target;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    public List<ContrastCarValue> getValues() {
        return values;
    }

    public void setValues(List<ContrastCarValue> values) {
        this.values = values;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeStringList(value);
        dest.writeTypedList(values);

    }

    /**
     * One selectable option within a condition; selected comes from the isSelected JSON key, and
     * enable starts as true and changes only through setEnable or the field.
     */
    public static class ContrastCarValue implements Parcelable {
        public static final Creator<ContrastCarValue> CREATOR = new Creator<ContrastCarValue>() {
            @Override
            public ContrastCarValue createFromParcel(Parcel in) {
                return new ContrastCarValue(in);
            }

            @Override
            public ContrastCarValue[] newArray(int size) {
                return new ContrastCarValue[size];
            }
        };
        /**
         * Type key for sale status, plus the value strings for the on-sale and all choices.
         */
        public static String TYPE_SALE_STATUS = "saleStatus";
        public static String VALUE_SALE_ONSALE = "在售";
        public static String VALUE_SALE_ALL = "全部";

        @SerializedName("type")
        public String type;

        @SerializedName("value")
        public String value;

        @SerializedName("viewType")
        public int viewType;

        @SerializedName("isSelected")
        public boolean selected;

        public boolean enable = true;

        public ContrastCarValue() {
        }

        public ContrastCarValue(String type, String value) {
            this.type = type;
            this.value = value;
        }

        /**
         * Reads type, value and the selected byte in the order writeToParcel writes them; any
         * non-zero byte counts as selected.
         */
        public ContrastCarValue(Parcel in) {
            type = in.readString();
            value = in.readString();
            selected = in.readByte() != 0;
        }

        /**
         * Copies type, value, selected and viewType into a new instance; these are strings and
         * primitives, so the copy shares no mutable state with the source.
         */
        public ContrastCarValue cloneMe() {
            ContrastCarValue target = new ContrastCarValue();
            target.type = type;
            target.value = value;
            target.selected = selected;
            target.viewType = viewType;
            return target;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(value);
            // The boolean is stored as one byte, 1 for true and 0 for false, because the Parcel
            // constructor reads it back with readByte.
            dest.writeByte((byte) (selected ? 1 : 0));

        }
    }
}
