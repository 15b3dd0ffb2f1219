/*
 * Records one browsed car model as a greenDAO entity, with a save state and a delete flag. Through
 * HistoryFuncInteractor it reports a fixed request type of 7 and its id. The other history
 * entities here use 6 (CarSeriesHistory) and 5 (CommonForum). createCar converts the row into a
 * Car and passes the save state with null turned into 0. Persistence calls go through the
 * transient dao set by __setDaoSession.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.CarHistoryDao;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.net.HistoryFuncInteractor;
import com.dorrorel.data.entity.Car;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 *  購入車の履歴ーテーブル
 */
public class CarHistory implements HistoryFuncInteractor {

    /**
     * Returned by getHistoryRequestId as the history key.
     */
    public long id;

    /**
     * 車シリーズID
     */
    public long seriesId;

    /**
     * 年
     */
    public String year;

    /**
     * 车系名称
     */
    public String seriesName;

    /**
     * 車名
     */
    public String name;

    /**
     * 車画像
     */
    public String imageUrl;

    /**
     * 車価格
     */
    public String price;

    /**
     * 販売状態
     */
    public int saleType;

    /**
     * 保存時間
     */
    public long millis;

    /**
     * 是否保存 (未设置时为0)
     */
    public Integer isSaving;

    /**
     * 削除フラグ
     */
    public Boolean isDelete;

    /**
     * transient keeps the DAO out of serialization; null means the entity is detached.
     */
    public transient CarHistoryDao dao;

    @Override
    public int getHistoryRequestType() {
        // The fixed constant 7 tells car records apart from series (6) and forum (5) records.
        return 7;
    }

    @Override
    public long getHistoryRequestId() {
        // Uses the row id directly, so the history key and the database key are the same.
        return this.id;
    }

    public CarHistory(long id, long seriesId, String year, String seriesName,
            String name, String imageUrl, String price, int saleType, long millis,
            Integer isSaving, Boolean isDelete) {
        this.id = id;
        this.seriesId = seriesId;
        this.year = year;
        this.seriesName = seriesName;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.saleType = saleType;
        this.millis = millis;
        this.isSaving = isSaving;
        this.isDelete = isDelete;
    }

    public CarHistory() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSeriesId() {
        return this.seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSaleType() {
        return this.saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public long getMillis() {
        return this.millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public Integer getIsSaving() {
        // Declared as Integer but never returns null: an unset value is reported as 0.
        return isSaving == null ? 0 : isSaving;
    }

    public void setIsSaving(int isSaving) {
        this.isSaving = isSaving;
    }

    public Boolean getIsDelete() {
        // Returns the raw Boolean, which may be null; no default is applied.
        return this.isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        dao = daoSession != null ? daoSession.getCarHistoryDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // Without an attached DAO the delete cannot reach the database, so DaoException is thrown.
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
     * This overload accepts null, clearing isSaving; getIsSaving then reports 0.
     */
    public void setIsSaving(Integer isSaving) {
        this.isSaving = isSaving;
    }

    public Car createCar() {
        // Calls getIsSaving instead of reading the field, so the Car receives 0 when isSaving is
        // null.
        return new Car(id, seriesId, year, seriesName, name, imageUrl, price, saleType, getIsSaving());
    }

}
