/*
 * Represents a province row in the provinces table, built from a JSON object with its nested
 * cities, from the database by area, or from a Parcel. analyse sets the id and name and builds
 * CityModel children that each point back at this province. getAll loads the stored provinces of
 * one area. The city list and the section position used by list adapters are not columns, so they
 * live only in memory and in parcels.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "provinces")
public class ProvinceModel extends BaseDbModel<ProvinceModel> implements SectionPosition {
    public static final String KEY_AREA_ID = "areaId";
    public static final String KEY_AREA_NAME = "name";
    public static final String KEY_CITIES = "cities";
    @Column(name = "province_id")
    private String provinceId;
    @Column(name = "province_name")
    private String provinceName;
    /**
     * The related AreaModel is stored in the area column, which getAll matches against the area's
     * id.
     */
    @Column(name = "area")
    private AreaModel area;
    /**
     * This is not a column, so provinces loaded through getAll have a null list until it is set;
     * only analyse and the Parcel constructor fill it.
     */
    private ArrayList<CityModel> cityModels;
    private int position;
    public ProvinceModel() {

    }

    public ProvinceModel(String id, String name, AreaModel area) {
        provinceId = id;
        provinceName = name;
        this.area = area;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public AreaModel getArea() {
        return area;
    }

    public void setArea(AreaModel area) {
        this.area = area;
    }

    public ArrayList<CityModel> getCityModels() {
        return cityModels;
    }

    public void setCityModels(ArrayList<CityModel> cityModels) {
        this.cityModels = cityModels;
    }

    @Override
    public ProvinceModel analyse(Object result) throws JSONException {
        if (null == result) {
            return null;
        }
        // The input must already be a parsed JSONObject rather than a string; any other type
        // throws ClassCastException.
        JSONObject o = (JSONObject) result;
        provinceId = o.optString(KEY_AREA_ID, "");
        provinceName = o.optString(KEY_AREA_NAME, "");
        JSONArray cities = o.optJSONArray(KEY_CITIES);
        // A missing cities array gives zero iterations, but cityModels is still a new, non-null
        // empty list.
        int len = (null == cities) ? 0 : cities.length();
        cityModels = new ArrayList<CityModel>();
        for (int i = 0; i < len; i++) {
            JSONObject cityObject = cities.getJSONObject(i);
            CityModel city = new CityModel();
            // The object that analyse returns is kept, and each city then gets this province as
            // its parent before it is added.
            city = city.analyse(cityObject);
            city.setProvince(this);
            cityModels.add(city);
        }

        return this;
    }

    /**
     * area must be non-null, because its id is the value matched against the area column.
     */
    public static List<ProvinceModel> getAll(AreaModel area) {
        return new Select()
                .from(ProvinceModel.class)
                .where("area=?", area.getId())
                .execute();
    }

    @Override
    public void setSectionPosition(int position) {
        this.position = position;
    }

    @Override
    public int getSectionPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeParcelable(this.area, flags);
        dest.writeList(this.cityModels);
        dest.writeInt(this.position);
    }

    public static final Parcelable.Creator<ProvinceModel> CREATOR = new Parcelable.Creator<ProvinceModel>() {
        public ProvinceModel createFromParcel(Parcel source) {
            return new ProvinceModel(source);
        }

        public ProvinceModel[] newArray(int size) {
            return new ProvinceModel[size];
        }
    };

    protected ProvinceModel(Parcel in) {
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.area = in.readParcelable(AreaModel.class.getClassLoader());
        // The list is created before readList because readList fills an existing list instead of
        // returning a new one.
        this.cityModels = new ArrayList<CityModel>();
        in.readList(this.cityModels, CityModel.class.getClassLoader());
        this.position = in.readInt();
    }
}
