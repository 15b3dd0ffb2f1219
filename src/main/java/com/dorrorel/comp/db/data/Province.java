package com.dorrorel.comp.db.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.comp.db.dao.CityDao;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.ProvinceDao;
import com.dorrorel.lib.widgets.data.SectionPosition;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 省份: a province with its cities, listed under its letter.
 */
public class Province implements SectionPosition, Parcelable {

    public Long id;

    public int sort;

    public String name;

    public Long letterId;

    public int sectionPosition;

    private List<City> cities;

    private List<City> cityList;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    public transient ProvinceDao dao;

    public Province(Long id, int sort, String name, Long letterId, int sectionPosition) {
        this.id = id;
        this.sort = sort;
        this.name = name;
        this.letterId = letterId;
        this.sectionPosition = sectionPosition;
    }

    public Province() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLetterId() {
        return this.letterId;
    }

    public void setLetterId(Long letterId) {
        this.letterId = letterId;
    }

    public int getSectionPosition() {
        return this.sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    /**
     * To-many relationship, resolved on first access (and after resetCityList). Changes to the
     * list are not persisted; make changes to the target entity.
     */
    public List<City> getCityList() {
        if (cityList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CityDao targetDao = daoSession.getCityDao();
            List<City> cityListNew = targetDao._queryProvince_CityList(id);
            synchronized (this) {
                if (cityList == null) {
                    cityList = cityListNew;
                }
            }
        }
        return cityList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCityList() {
        cityList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getProvinceDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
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


    /**
     * Cities as read from JSON; for rows loaded from the database the stored cities are used.
     */
    public List<City> getCities() {
        return cities != null ? cities : getCityList();
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.sort);
        dest.writeString(this.name);
        dest.writeValue(this.letterId);
        dest.writeInt(this.sectionPosition);
        dest.writeTypedList(this.cities);
    }

    protected Province(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.sort = in.readInt();
        this.name = in.readString();
        this.letterId = (Long) in.readValue(Long.class.getClassLoader());
        this.sectionPosition = in.readInt();
        this.cities = in.createTypedArrayList(City.CREATOR);
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };

}
