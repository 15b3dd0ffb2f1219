/*
 * Records one browsed car series as a greenDAO entity: name, image, price, sale type, entry time
 * and a delete flag. Through HistoryFuncInteractor it reports request type 6 with its own id as
 * the key. createCarSeries copies the row into a CarSeries. delete, refresh and update require the
 * transient dao set by __setDaoSession and throw DaoException while it is null.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.CarSeriesHistoryDao;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.net.HistoryFuncInteractor;
import com.dorrorel.data.entity.CarSeries;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 車シリーズの履歴ーテーブル
 */
public class CarSeriesHistory implements HistoryFuncInteractor {

    /**
     * Serves as both the table key and the history request id.
     */
    public long id;

    /**
     * 车系名称
     */
    public String name;

    /**
     * 車系画像
     */
    public String imageUrl;

    /**
     * 車系価格
     */
    public String price;

    /**
     * 販売状態
     */
    public int saleType;

    /**
     * 入力時間
     */
    public long millis;

    /**
     * 削除フラグ
     */
    public Boolean isDelete;

    /**
     * transient keeps the DAO out of serialization; null means detached.
     */
    public transient CarSeriesHistoryDao dao;

    /**
     * Sets every stored column; dao stays null until a session is attached.
     */
    public CarSeriesHistory(long id, String name, String imageUrl, String price, int saleType,
            long millis, Boolean isDelete) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.saleType = saleType;
        this.millis = millis;
        this.isDelete = isDelete;
    }

    public CarSeriesHistory() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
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

    public Boolean getIsDelete() {
        // May return null, since isDelete is a boxed Boolean with no default.
        return this.isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears dao, and later persistence calls then throw.
        dao = daoSession != null ? daoSession.getCarSeriesHistoryDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // Same detached-entity guard used by refresh and update below.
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

    @Override
    public int getHistoryRequestType() {
        // The fixed constant 6 separates series records from car (7) and forum (5) history.
        return 6;
    }

    @Override
    public long getHistoryRequestId() {
        return this.id;
    }

    public CarSeries createCarSeries() {
        // millis and isDelete are not copied; only the display data goes into the CarSeries.
        return new CarSeries(id, name, imageUrl, price, saleType);
    }
}
