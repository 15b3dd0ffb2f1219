/*
 * Holds one conversation row: owner and user ids, the user's name and portrait strings, two flags
 * and a loopId, persisted through the MessageIndexDao that __setDaoSession attaches. Code reads
 * and changes it through plain fields or the getters and setters. delete, refresh and update
 * forward to the DAO and throw DaoException while it is null.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MessageIndexDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 私信会话: the conversation of the owner with a user.
 */
public class MessageIndex {

    /**
     * index and id are boxed and may be null; ownerId, userId and loopId are primitive and default
     * to 0.
     */
    public Long index;

    public Long id;

    public long ownerId;

    public long userId;

    public String userName;

    public String userPortrait;

    /**
     * Defaults to false when the object is built by the empty constructor, and getReported returns
     * it unchanged.
     */
    public boolean reported;

    public long loopId;

    /**
     * Also defaults to false, as Java does for any unset boolean field.
     */
    public boolean initialized;

    /**
     * Transient and set only by __setDaoSession, so a newly built object stays detached.
     */
    public transient MessageIndexDao dao;

    /**
     * Copies every argument into its field in declared order; the DAO reference is not set here.
     */
    public MessageIndex(Long index, Long id, long ownerId, long userId, String userName, String userPortrait, boolean reported, long loopId, boolean initialized) {
        this.index = index;
        this.id = id;
        this.ownerId = ownerId;
        this.userId = userId;
        this.userName = userName;
        this.userPortrait = userPortrait;
        this.reported = reported;
        this.loopId = loopId;
        this.initialized = initialized;
    }

    public MessageIndex() {
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortrait() {
        return this.userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public boolean getReported() {
        return this.reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public long getLoopId() {
        return this.loopId;
    }

    public void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public boolean getInitialized() {
        return this.initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears dao, detaching the entity so later delete, refresh or update calls
        // throw DaoException.
        dao = daoSession != null ? daoSession.getMessageIndexDao() : null;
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
