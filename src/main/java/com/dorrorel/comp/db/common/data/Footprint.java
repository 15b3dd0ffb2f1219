package com.dorrorel.comp.db.common.data;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.FootprintDao;
import com.dorrorel.comp.db.net.HistoryFuncInteractor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * A page the user has read (table READ): id and type of the content, time and a soft-delete flag.
 */
public class Footprint implements HistoryFuncInteractor {

    public Long index;

    public String id;

    public String type;

    public Long millis;

    public Boolean isDelete;

    public transient FootprintDao dao;

    public Footprint(Long index, String id, String type, Long millis, Boolean isDelete) {
        this.index = index;
        this.id = id;
        this.type = type;
        this.millis = millis;
        this.isDelete = isDelete;
    }

    public Footprint() {
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getMillis() {
        return this.millis;
    }

    public void setMillis(Long millis) {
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
        dao = daoSession != null ? daoSession.getFootprintDao() : null;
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
     * id and type are stored as strings; the history request sends them as numbers.
     */
    @Override
    public long getHistoryRequestId() {
        return Long.parseLong(id);
    }

    @Override
    public int getHistoryRequestType() {
        return Integer.parseInt(type);
    }

}
