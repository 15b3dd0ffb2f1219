/*
 * Parses a car's parameter sheet from a JSON string into a two-level structure. The top level
 * holds the status flag, carId, carName and a "config" array of groups. Each group is a
 * ConfigModel with a type name and a "result" array of ConfigResultModel name/value rows. The
 * outer typeNames list is passed into every ConfigModel, and each group's analyse appends its own
 * name, so parsing gathers the group names in array order. Groups act as SectionHeaders whose
 * children are their rows, and both levels record a section position.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarParameterModel extends BaseModel<CarParameterModel> {
    private static final String KEY_STATUS = "status";
    private static final String KEY_CAR_ID = "carId";
    private static final String KEY_CAR_NAME = "carName";
    public static final String KEY_CAR_PARAM_CONFIG = "config";

    private List<ConfigModel> configModels;
    /**
     * Filled only as a side effect of ConfigModel.analyse. analyse never clears it, so it gains
     * one entry per group parsed, across every analyse call on this instance.
     */
    private List<String> typeNames = new ArrayList<>();
    private boolean isParamsExists;
    private String carName;
    private int carId;

    /**
     * Creates the list on first use so callers never get null. When the JSON had no config
     * entries, analyse leaves the field unset and this returns an empty list.
     */
    public List<ConfigModel> getConfigModels() {
        if (null == configModels) {
            configModels = new ArrayList<>();
        }
        return configModels;
    }

    public List<String> getTypeNames() {
        return typeNames;
    }

    public boolean isParamsExists() {
        return isParamsExists;
    }

    public String getCarName() {
        return carName;
    }

    public int getCarId() {
        return carId;
    }

    /**
     * Converts param to text with param + "" before parsing, so param can be a String or any
     * object whose toString yields JSON. A missing status reads as 0, which makes isParamsExists
     * false; only a status of 1 sets it true. A missing carId reads as 0.
     */
    @Override public CarParameterModel analyse(Object param) throws JSONException {
        if (param == null) return null;

        JSONObject allJsonObject =
                NBSJSONObjectInstrumentation.init(param + "");
        isParamsExists = allJsonObject.optInt(KEY_STATUS) == 1;
        carName = allJsonObject.optString(KEY_CAR_NAME);
        carId = allJsonObject.optInt(KEY_CAR_ID);

        JSONArray jsonArray = allJsonObject.optJSONArray(KEY_CAR_PARAM_CONFIG);

        // A missing or non-array "config" counts as length 0, and configModels then keeps its
        // previous value.
        int configLength = jsonArray == null ? 0 : jsonArray.length();

        if (configLength > 0) {
            configModels = new ArrayList<>();

            for (int i = 0; i < configLength; i++) {
                // optJSONObject returns null for an element that is not an object.
                // ConfigModel.analyse then returns null, and that null is added as an entry.
                configModels.add(new ConfigModel(typeNames).analyse(jsonArray.optJSONObject(i)));
            }

        }

        return this;
    }

    /**
     * One parameter group. analyse needs the typeNames list from the list constructor; the no-arg
     * and Parcel constructors leave that field null.
     */
    public static class ConfigModel extends BaseModel<ConfigModel> implements SectionHeader {
        public static final String KEY_CAR_PARAM_TYPE_NAME = "typename";
        public static final String KEY_CAR_PARAM_RESULT = "result";

        /**
         * Shared with the outer CarParameterModel and not owned here. It is not parcelled either,
         * so it is null after unparcelling.
         */
        private List<String> typeNames;
        private String typename;
        private ArrayList<ConfigResultModel> configResultModels;
        private int sectionPosition;

        public ConfigModel(@NonNull List<String> typeNames) {
            this.typeNames = typeNames;
        }

        public String getTypename() {
            return typename;
        }

        public ArrayList<ConfigResultModel> getConfigResultModels() {
            if (null == configResultModels) {
                configResultModels = new ArrayList<>();
            }
            return configResultModels;
        }

        /**
         * param must be a JSONObject, or the cast throws ClassCastException. The type name
         * defaults to "" and is appended to typeNames even when empty. With no "result" array,
         * configResultModels keeps its current value.
         */
        @Override public ConfigModel analyse(Object param) throws JSONException {
            if (param == null) { return null; }

            JSONObject jsonObject = (JSONObject) param;

            typename = jsonObject.optString(KEY_CAR_PARAM_TYPE_NAME, "");
            typeNames.add(typename);
            JSONArray jsonArray = jsonObject.optJSONArray(KEY_CAR_PARAM_RESULT);

            int configResultLength = jsonArray == null ? 0 : jsonArray.length();

            if (configResultLength > 0) {
                configResultModels = new ArrayList<>();
                for (int i = 0; i < configResultLength; i++) {
                    configResultModels.add(
                            new ConfigResultModel().analyse(jsonArray.optJSONObject(i)));
                }
            }

            return this;
        }

        @Override public boolean isHeader() {
            return true;
        }

        /**
         * Returns the field directly rather than going through getConfigResultModels, so it can be
         * null when the group had no results.
         */
        @Override public List getChildren() {
            return configResultModels;
        }

        @Override public String text() {
            return typename;
        }

        @Override public void setSectionPosition(int position) {
            sectionPosition = position;
        }

        @Override public int getSectionPosition() {
            return sectionPosition;
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Parcel order: typename, the typed result list, sectionPosition. The constructor below
         * reads them back in that order, and the list is rebuilt with ConfigResultModel.CREATOR.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.typename);
            dest.writeTypedList(this.configResultModels);
            dest.writeInt(this.sectionPosition);
        }

        public ConfigModel() {
        }

        protected ConfigModel(Parcel in) {
            this.typename = in.readString();
            this.configResultModels = in.createTypedArrayList(ConfigResultModel.CREATOR);
            this.sectionPosition = in.readInt();
        }

        public static final Parcelable.Creator<ConfigModel> CREATOR = new Parcelable.Creator<ConfigModel>() {
            @Override public ConfigModel createFromParcel(Parcel source) {
                return new ConfigModel(source);
            }

            @Override public ConfigModel[] newArray(int size) {
                return new ConfigModel[size];
            }
        };
    }

    /**
     * One name/value row inside a group.
     */
    public static class ConfigResultModel extends BaseModel<ConfigResultModel>
            implements SectionPosition {

        public static final String KEY_CONFIG_LANG_NAME = "langname";
        public static final String KEY_CONFIG_VALUE = "value";

        private String langname;
        private String value;
        private int sectionPosition;

        public String getLangname() {
            return langname;
        }

        public String getValue() {
            return value;
        }

        /**
         * Both fields default to "" when their key is missing. A null param returns null, and a
         * non-JSONObject param throws on the cast.
         */
        @Override public ConfigResultModel analyse(Object param) throws JSONException {
            if (param == null) { return null; }

            JSONObject jsonObject = (JSONObject) param;
            langname = jsonObject.optString(KEY_CONFIG_LANG_NAME, "");
            value = jsonObject.optString(KEY_CONFIG_VALUE, "");

            return this;
        }

        @Override public void setSectionPosition(int position) {
            sectionPosition = position;
        }

        @Override public int getSectionPosition() {
            return sectionPosition;
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Parcel order: langname, value, sectionPosition. This must match the Parcel constructor.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.langname);
            dest.writeString(this.value);
            dest.writeInt(this.sectionPosition);
        }

        public ConfigResultModel() {
        }

        protected ConfigResultModel(Parcel in) {
            this.langname = in.readString();
            this.value = in.readString();
            this.sectionPosition = in.readInt();
        }

        public static final Parcelable.Creator<ConfigResultModel> CREATOR =
                new Parcelable.Creator<ConfigResultModel>() {
                    @Override public ConfigResultModel createFromParcel(Parcel source) {
                        return new ConfigResultModel(source);
                    }

                    @Override public ConfigResultModel[] newArray(int size) {
                        return new ConfigResultModel[size];
                    }
                };
    }
}
