/*
 * Describes one city and fills three roles: a greenDAO entity, a Gson model (SerializedName maps
 * the JSON key "id" to cityId) and an Android Parcelable. It implements CharSequence by delegating
 * to name, so a City can be passed wherever a CharSequence is accepted and reads as its short
 * name. Parcelling writes the SectionPositionImpl state first and then the six fields, and the
 * Parcel constructor reads them back in the same order. Persistence calls use the transient dao
 * and throw DaoException while it is null.
 */
package com.dorrorel.comp.db.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.comp.db.dao.CityDao;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 都市データーテーブル
 */
public class City extends SectionPositionImpl implements CharSequence {

    /**
     * 城市ID
     */
    @SerializedName("id")
    public Long cityId;

    /**
     * 全名
     */
    @SerializedName("fullName")
    public String fullName;

    /**
     * 名字
     */
    @SerializedName("name")
    public String name;

    /**
     * 拼音
     */
    @SerializedName("simplifiedName")
    public String simplifiedName;

    /**
     * 省份ID
     */
    @SerializedName("provinceId")
    public Long provinceId;

    /**
     * 省份名称
     */
    @SerializedName("provinceName")
    public String provinceName;

    /**
     * transient keeps the DAO out of Java serialization, and Gson also skips transient fields by
     * default.
     */
    public transient CityDao dao;

    @Override
    public int length() {
        // Requires name to be non-null; for name "Beijing" this returns 7.
        return name.length();
    }

    @Override
    public char charAt(int index) {
        return name.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Returns part of name, not a City; for name "Beijing", subSequence(0, 3) gives "Bei".
        return name.subSequence(start, end);
    }

    @Override
    public String toString() {
        // With cityId 1 and name "Beijing" this returns "ID : 1 NAME: Beijing".
        return "ID : " + cityId + " NAME: " + name;
    }

    public City() {
    }

    public City(Long cityId, String fullName, String name, String simplifiedName,
            Long provinceId, String provinceName) {
        this.cityId = cityId;
        this.fullName = fullName;
        this.name = name;
        this.simplifiedName = simplifiedName;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
    }

    public Long getCityId() {
        return this.cityId;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getName() {
        return this.name;
    }

    public String getSimplifiedName() {
        return this.simplifiedName;
    }

    public Long getProvinceId() {
        return this.provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSimplifiedName(String simplifiedName) {
        this.simplifiedName = simplifiedName;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Creates each instance through the Parcel constructor, which keeps the read order in one
     * place.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state must come first, because the Parcel constructor calls super(in)
        // before reading these fields.
        super.writeToParcel(dest, flags);
        // writeValue is used for the boxed Longs so a null id survives the round trip; writeString
        // handles null strings.
        dest.writeValue(this.cityId);
        dest.writeString(this.fullName);
        dest.writeString(this.name);
        dest.writeString(this.simplifiedName);
        dest.writeValue(this.provinceId);
        dest.writeString(this.provinceName);
    }

    public City(Parcel in) {
        // Reads the superclass state first, the same order writeToParcel used; reordering either
        // side would shift every field.
        super(in);
        // readValue returns a Long, or null if null was written.
        this.cityId = (Long) in.readValue(Long.class.getClassLoader());
        this.fullName = in.readString();
        this.name = in.readString();
        this.simplifiedName = in.readString();
        this.provinceId = (Long) in.readValue(Long.class.getClassLoader());
        this.provinceName = in.readString();
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears dao, which detaches the entity.
        dao = daoSession != null ? daoSession.getCityDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // Without an attached DAO the delete cannot run, so DaoException is thrown.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

}
