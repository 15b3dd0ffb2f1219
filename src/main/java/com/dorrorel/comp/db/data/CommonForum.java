/*
 * Records one forum visit as a greenDAO entity, keyed by forumId, with the forum name, the last
 * view time stored as a String, and a delete flag. Through HistoryFuncInteractor it reports
 * request type 5 with forumId as the key. getId also returns forumId. delete, refresh and update
 * use the transient dao set by __setDaoSession and throw DaoException while it is null.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.CommonForumDao;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.net.HistoryFuncInteractor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 *  フォーラム履歴 DB-実体クラス
 */
public class CommonForum implements HistoryFuncInteractor {

    /**
     * フォーラムID
     */
    public long forumId;

    /**
     * フォーラム名
     */
    public String forumName;

    /**
     * 最終閲覧時間
     */
    public String time;

    /**
     * 削除フラグ
     */
    public Boolean isDelete;

    /**
     * transient keeps the DAO out of serialization; null means detached.
     */
    public transient CommonForumDao dao;

    public CommonForum(long forumId, String forumName, String time, Boolean isDelete) {
        this.forumId = forumId;
        this.forumName = forumName;
        // time is kept as text, not as a numeric timestamp like the car history entities use.
        this.time = time;
        this.isDelete = isDelete;
    }

    public CommonForum() {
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
        // Returns the raw Boolean, which may be null.
        return this.isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        dao = daoSession != null ? daoSession.getCommonForumDao() : null;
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

    @Override
    public int getHistoryRequestType() {
        // The fixed constant 5 marks forum records, as opposed to series (6) and car (7) history.
        return 5;
    }

    @Override
    public long getHistoryRequestId() {
        return this.forumId;
    }

    /**
     * Returns forumId under the getId name, so the id and the history key are the same value.
     */
    public long getId() {
        return this.forumId;
    }

}
