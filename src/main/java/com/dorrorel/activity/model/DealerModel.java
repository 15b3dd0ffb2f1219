/*
 * Holds one dealer's name, location, contact and flag fields, filled by analyse from JSON text;
 * each KEY_ constant names the key read for one field, and the getters return what the last
 * analyse call stored.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class DealerModel extends BaseModel<DealerModel> {


    /**
     * 名字
     */
    public static final String KEY_NAME = "name";
    /**
     * 全名
     */
    public static final String KEY_FULL_NAME = "fullName";

    /**
     * 类型
     */
    public static final String KEY_TYPE = "type";
    /**
     * 经度
     */
    public static final String KEY_LONGITUDE = "longitude";
    /**
     * 纬度
     */
    public static final String KEY_LATITUDE = "latitude";
    /**
     * 地址
     */
    public static final String KEY_ADDRESS = "address";
    /**
     * 电话
     */
    public static final String KEY_TELEPHONE = "telephone";
    /**
     * 是否有效
     */
    public static final String KEY_VALID = "valid";
    /**
     * 是否扩展
     */
    public static final String KEY_EXT = "ext";
    /**
     * 城市id
     */
    public static final String KEY_CITY_ID = "cityId";


    /**
     * 省份id
     */
    public static final String KEY_PROVINCE_ID = "provinceId";

    private String name;
    private String fullName;
    private int type;
    private String longitude;
    private String latitude;
    private String address;
    private String telephone;
    private boolean isValid;
    private boolean isExt;
    private int cityId;
    private int provinceId;

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public int getType() {
        return type;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isValid() {
        return isValid;
    }

    public boolean isExt() {
        return isExt;
    }

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    @Override
    public DealerModel analyse(Object o) throws JSONException {
        // A null input returns null rather than this; any other object is turned into text with
        // String.valueOf before parsing.
        if (o == null) return null;

        String jsonString = String.valueOf(o);

        // Empty text returns this without touching any field, so earlier values or the field
        // defaults stay.
        if (TextUtils.isEmpty(jsonString)) return this;

        JSONObject json = NBSJSONObjectInstrumentation.init(jsonString);

        // Missing string keys become empty strings and a missing type becomes -1.
        name = json.optString(KEY_NAME, "");
        fullName = json.optString(KEY_FULL_NAME, "");
        type = json.optInt(KEY_TYPE, -1);
        longitude = json.optString(KEY_LONGITUDE, "");
        latitude = json.optString(KEY_LATITUDE, "");
        address = json.optString(KEY_ADDRESS, "");
        telephone = json.optString(KEY_TELEPHONE, "");
        // The two flags use opposite rules: valid is true only for exactly 1, while ext is false
        // only for exactly 0, so with both keys missing (-1) isValid is false and isExt is true.
        isValid = json.optInt(KEY_VALID, -1) == 1;
        isExt = json.optInt(KEY_EXT, -1) != 0;
        // Without a default, missing city and province ids become 0.
        cityId = json.optInt(KEY_CITY_ID);
        provinceId = json.optInt(KEY_PROVINCE_ID);

        return this;
    }

}
