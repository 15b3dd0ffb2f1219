/*
 * Holds one hot city as both a Gson-mapped JSON object and a greenDAO entity. The @SerializedName
 * fields take their values from the JSON keys, and __setDaoSession stores the HotCityDao so that
 * delete, refresh and update can act on this object's row.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.HotCityDao;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 热门城市: a city of the hot city list.
 */
public class HotCity {

    /**
     * The JSON key "id" fills cityId; because the field is a Long, a missing key leaves it null.
     */
    @SerializedName("id")
    public Long cityId;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("name")
    public String name;

    @SerializedName("simplifiedName")
    public String simplifiedName;

    @SerializedName("provinceId")
    public Long provinceId;

    @SerializedName("provinceName")
    public String provinceName;

    /**
     * transient keeps the DAO out of Gson serialization; it stays null until __setDaoSession runs
     * with a non-null session.
     */
    public transient HotCityDao dao;

    /**
     * Argument order is cityId, fullName, name, simplifiedName, provinceId, provinceName; swapped
     * String arguments still compile but land in the wrong fields.
     */
    public HotCity(Long cityId, String fullName, String name, String simplifiedName, Long provinceId, String provinceName) {
        this.cityId = cityId;
        this.fullName = fullName;
        this.name = name;
        this.simplifiedName = simplifiedName;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
    }

    public HotCity() {
    }

    public Long getCityId() {
        return this.cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSimplifiedName() {
        return this.simplifiedName;
    }

    public void setSimplifiedName(String simplifiedName) {
        this.simplifiedName = simplifiedName;
    }

    public Long getProvinceId() {
        return this.provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity, so delete, refresh and update then throw
        // DaoException.
        dao = daoSession != null ? daoSession.getHotCityDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast on a detached entity instead of letting dao.delete throw a
        // NullPointerException.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        // refresh reloads this object's fields from its row, so any unsaved changes to them are
        // lost.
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
