/*
 * Stores one video call as a row in a greenDAO table. Eleven of the twelve fields are nullable: id
 * is a Long and the rest are strings, while endStatus is a primitive int. The full constructor
 * takes all twelve values in field order. __setDaoSession stores the dao that delete, refresh and
 * update go through, and each of those throws DaoException while the record is detached. The class
 * itself does no conversion, so every value is stored and returned exactly as it was set.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.VideoCallRecordDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 视频通话记录: one video call, kept until it is reported to the server.
 */
public class VideoCallRecord {

    /**
     * A boxed Long, so it can be null, unlike endStatus.
     */
    public Long id;

    public String fromId;

    public String toId;

    public String fromType;

    public String toType;

    public String roomId;

    public String statisticalId;

    public String parentId;

    /**
     * Times are kept as text. Nothing in this class parses or checks them, so their format is
     * whatever the caller sets.
     */
    public String callTime;

    public String durationTime;

    public String callInfo;

    /**
     * A primitive int, so it is never null; a record made with the empty constructor has 0 here.
     */
    public int endStatus;

    /**
     * Holds the DAO given by __setDaoSession. A null value marks the record as detached.
     */
    public transient VideoCallRecordDao dao;

    /**
     * The argument order matches field declaration order. Passing two adjacent strings the wrong
     * way round compiles without complaint and stores them in the wrong columns.
     */
    public VideoCallRecord(Long id, String fromId, String toId, String fromType, String toType, String roomId, String statisticalId, String parentId, String callTime, String durationTime, String callInfo, int endStatus) {
        this.id = id;
        this.fromId = fromId;
        this.toId = toId;
        this.fromType = fromType;
        this.toType = toType;
        this.roomId = roomId;
        this.statisticalId = statisticalId;
        this.parentId = parentId;
        this.callTime = callTime;
        this.durationTime = durationTime;
        this.callInfo = callInfo;
        this.endStatus = endStatus;
    }

    /**
     * Leaves id and all strings null, endStatus at 0 and dao null, so the DAO shortcuts throw
     * until a session is set.
     */
    public VideoCallRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFromId() {
        return this.fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return this.toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromType() {
        return this.fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getToType() {
        return this.toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStatisticalId() {
        return this.statisticalId;
    }

    public void setStatisticalId(String statisticalId) {
        this.statisticalId = statisticalId;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCallTime() {
        return this.callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getDurationTime() {
        return this.durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getCallInfo() {
        return this.callInfo;
    }

    public void setCallInfo(String callInfo) {
        this.callInfo = callInfo;
    }

    public int getEndStatus() {
        return this.endStatus;
    }

    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null clears dao, detaching the record; a later delete, refresh or update then
        // throws.
        dao = daoSession != null ? daoSession.getVideoCallRecordDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // Checks dao first so that a detached record fails with a DaoException that says why,
        // rather than a NullPointerException.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        // Same detached check as delete.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        // Same detached check; update writes the current field values to the row matching this
        // record.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

}
