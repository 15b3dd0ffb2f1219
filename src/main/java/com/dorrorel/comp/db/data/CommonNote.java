package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.CommonNoteDao;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.net.HistoryFuncInteractor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 常看笔记: a note the user opened, with the time it was opened and a soft-delete flag.
 */
public class CommonNote implements HistoryFuncInteractor {

    public long forumId;

    public String forumName;

    public String time;

    public Boolean isDelete;

    public transient CommonNoteDao dao;

    public CommonNote(long forumId, String forumName, String time, Boolean isDelete) {
        this.forumId = forumId;
        this.forumName = forumName;
        this.time = time;
        this.isDelete = isDelete;
    }

    public CommonNote() {
    }

    public long getForumId() {
        return this.forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        dao = daoSession != null ? daoSession.getCommonNoteDao() : null;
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
     * Notes have their own history endpoint; 9 keeps the type apart from forums (5) through
     * motorcycles (8).
     */
    @Override
    public int getHistoryRequestType() {
        return 9;
    }

    @Override
    public long getHistoryRequestId() {
        return this.forumId;
    }

}
