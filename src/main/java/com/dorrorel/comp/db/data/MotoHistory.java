/*
 * Holds one history row (id, name, image URL, price, time and a delete flag) persisted through
 * MotoHistoryDao. It also implements HistoryFuncInteractor, so the same object can describe itself
 * as a history request. The request type is the fixed value 8 and the request id is the row's own
 * id, so neither interface method needs the database or an attached session.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MotoHistoryDao;
import com.dorrorel.comp.db.net.HistoryFuncInteractor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 摩托车浏览历史: a motorcycle the user looked at.
 */
public class MotoHistory implements HistoryFuncInteractor {

    /**
     * A primitive key, so the empty constructor leaves it 0.
     */
    public long id;

    public String name;

    public String imageUrl;

    public String price;

    public long millis;

    /**
     * A boxed Boolean that can be null; code that unboxes getIsDelete into a boolean throws
     * NullPointerException on a null value.
     */
    public Boolean isDelete;

    public transient MotoHistoryDao dao;

    public MotoHistory(long id, String name, String imageUrl, String price, long millis, Boolean isDelete) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.millis = millis;
        this.isDelete = isDelete;
    }

    public MotoHistory() {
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

    public long getMillis() {
        return this.millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public Boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Null detaches the entity, but the interface methods below keep working because they
        // never use the DAO.
        dao = daoSession != null ? daoSession.getMotoHistoryDao() : null;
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


    @Override
    public int getHistoryRequestType() {
        // The same constant for every instance, whatever its fields hold.
        return 8;
    }

    @Override
    public long getHistoryRequestId() {
        // Returns the primary key itself, so two rows with the same id give the same request id.
        return this.id;
    }

}
