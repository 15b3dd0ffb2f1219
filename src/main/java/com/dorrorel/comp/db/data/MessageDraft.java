/*
 * Holds one draft row with owner and user ids, text, picture and path strings and a time value,
 * persisted through the MessageDraftDao that __setDaoSession attaches. delete, refresh and update
 * each forward to that DAO and throw DaoException while no session is attached.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MessageDraftDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 私信草稿: the unsent text of a conversation.
 */
public class MessageDraft {

    /**
     * Boxed so an unsaved row can carry null; the other ids are primitive and default to 0.
     */
    public Long index;

    /**
     * A primitive long, so a draft built with the empty constructor has messageId 0 rather than
     * null.
     */
    public long messageId;

    public long ownerId;

    public long userId;

    public String message;

    public String picture;

    public String path;

    public long millis;

    /**
     * Set only by __setDaoSession; both constructors leave it null.
     */
    public transient MessageDraftDao dao;

    /**
     * Assigns every stored field but attaches no DAO, so delete, refresh and update fail until
     * __setDaoSession is called.
     */
    public MessageDraft(Long index, long messageId, long ownerId, long userId, String message, String picture, String path, long millis) {
        this.index = index;
        this.messageId = messageId;
        this.ownerId = ownerId;
        this.userId = userId;
        this.message = message;
        this.picture = picture;
        this.path = path;
        this.millis = millis;
    }

    /**
     * Leaves the Strings and index null and the long fields 0.
     */
    public MessageDraft() {
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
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

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getMillis() {
        return this.millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the draft, after which the three methods below throw instead of
        // reaching the database.
        dao = daoSession != null ? daoSession.getMessageDraftDao() : null;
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
