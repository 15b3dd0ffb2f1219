/*
 * Maps a city to a row of the cities table and builds it from JSON, deriving two pinyin spellings
 * of the name through PinYinUtils so they are stored alongside it. getAll loads the cities whose
 * province column holds the given province's id. Coordinates are kept as strings and read as
 * doubles through lenient getters. Equality needs both id and name to match, ignoring case.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.dorrorel.activity.utils.PinYinUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "cities")
public class CityModel extends BaseDbModel<CityModel> {
    public static final String KEY_CITY_ID = "cityId";
    public static final String KEY_CITY_NAME = "cityName";

    @Column(name = "city_id")
    private String cityId;

    @Column(name = "city_name")
    private String cityName;

    @Column(name = "city_name_full")
    private String cityNameFull;

    @Column(name = "city_name_simplified")
    private String cityNameSimplified;

    @Column(name = "province")
    private ProvinceModel province;

    private String latitude;
    private String longitude;

    public CityModel() {
    }

    public CityModel(String cityId, String cityName, String cityNameFull, String cityNameSimplified,
                     ProvinceModel province, String latitude, String longitude) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityNameFull = cityNameFull;
        this.cityNameSimplified = cityNameSimplified;
        this.province = province;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Returns -1 when cityId is null or not an integer, e.g. "110" gives 110 and "abc" gives -1.
     */
    public int getCityIdInt() {
        int i = -1;
        try {
            i = Integer.parseInt(cityId);
        } catch (Exception ignored) {
        }
        return i;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public ProvinceModel getProvince() {
        return province;
    }

    public void setProvince(ProvinceModel province) {
        this.province = province;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Returns 0.0 when latitude is null or not a number, because every exception from parseDouble
     * is swallowed.
     */
    public double getLatitudeDouble() {
        double value = 0;
        try {
            value = Double.parseDouble(latitude);
        } catch (Exception ignored) {
        }
        return value;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getLongitudeDouble() {
        double value = 0;
        try {
            value = Double.parseDouble(longitude);
        } catch (Exception ignored) {
        }
        return value;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCityNameSimplified() {
        return cityNameSimplified;
    }

    public void setCityNameSimplified(String cityNameSimplified) {
        this.cityNameSimplified = cityNameSimplified;
    }

    public String getCityNameFull() {
        return cityNameFull;
    }

    public void setCityNameFull(String cityNameFull) {
        this.cityNameFull = cityNameFull;
    }

    @Override
    public CityModel analyse(Object o) throws JSONException {
        if (o == null)
            return null;

        JSONObject jsonObject = (JSONObject) o;
        cityId = jsonObject.optString(KEY_CITY_ID);
        cityName = jsonObject.optString(KEY_CITY_NAME);
        cityNameFull = PinYinUtils.getFullSpell(cityName);
        cityNameSimplified = PinYinUtils.getFirstSpell(cityName);
        return this;
    }

    /**
     * provinceModel must be non-null; the query compares the province column with its getId().
     */
    public static List<CityModel> getAll(ProvinceModel provinceModel) {
        return new Select().from(CityModel.class)
                .where("province=?", provinceModel.getId())
                .execute();
    }

    @Override
    public CityModel clone() {
        try {
            return (CityModel) super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        throw new AssertionError();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CityModel) {
            final CityModel comparedModel = (CityModel) o;
            final String comparedId = comparedModel.getCityId();
            final String comparedName = comparedModel.getCityName();
            return !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(comparedId)
                    && cityId.equalsIgnoreCase(comparedId)
                    && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(comparedName)
                    && cityName.equalsIgnoreCase(comparedName);
        }
        return false;
    }

    @Override
    public String toString() {
        return "CityModel{" +
                "cityName='" + cityName + '\'' +
                ", cityId='" + cityId + '\'' +
                ", province=" + province +
                '}';
    }
}
