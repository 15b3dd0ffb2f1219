package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.BottomViewDao;
import com.dorrorel.comp.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * position is an Integer, so it may be null. Callers must check it before unboxing into an int.
 */
public class BottomView {

    /**
     * id
     */
    public Long id;

    /**
     * url
     */
    public String image;

    /**
     * 底部view所在位置
     */
    public Integer position;

    /**
     * Transient, so serialization skips it. It is set only through __setDaoSession.
     */
    public transient BottomViewDao dao;

    public BottomView(Long id, String image, Integer position) {
        this.id = id;
        this.image = image;
        this.position = position;
    }

    public BottomView() {
    }


    public Long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears dao. Later delete, refresh and update calls then throw
        // DaoException.
        dao = daoSession != null ? daoSession.getBottomViewDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // This guard keeps a detached entity from reaching dao.delete with a null reference.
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
