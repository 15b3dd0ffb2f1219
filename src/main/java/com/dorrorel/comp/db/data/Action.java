package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.ActionDao;
import com.dorrorel.comp.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 *  キャッシュ各種データ
 */
public class Action {

    /**
     * id
     */
    public Long id;

    /**
     * url
     */
    public String url;

    /**
     * time
     */
    public Long time;

    /**
     * Transient, so serialization skips it. It is set only by __setDaoSession, and null means
     * detached.
     */
    public transient ActionDao dao;

    /**
     * id and time are boxed and may be null. Unboxing either into a long throws
     * NullPointerException.
     */
    public Action(Long id, String url, Long time) {
        this.id = id;
        this.url = url;
        this.time = time;
    }

    public Action() {
    }

    public Long getId() {
        return this.id;
    }

    public String getUrl() {
        return this.url;
    }

    public Long getTime() {
        return this.time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears dao, and the delete, refresh and update helpers then throw
        // DaoException.
        dao = daoSession != null ? daoSession.getActionDao() : null;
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

}
