/*
 * Holds one signed-in user's record as a greenDAO entity: identity, display name and avatar, the
 * cookie and auth values, phone, login time and several status numbers. Fields are public, so
 * callers may read and write them directly or through the accessors. The VIP and insider getters
 * turn an unset (null) value into 0. The transient dao reference is set only through
 * __setDaoSession, and delete, refresh and update all go through it, throwing DaoException while
 * it is null.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.AccountDao;
import com.dorrorel.comp.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 *  <ユーザー>DB-実体クラス
 */
public class Account {

    /**
     * Neither viewType nor pinned is a parameter of the full constructor, so both stay at their
     * defaults (0 and false) until their setters are called.
     */
    public int viewType;

    /**
     * ユーザーID
     */
    public long uid;

    public boolean pinned;

    /**
     * ユーザー名
     */
    public String userName;

    /**
     * アバター画像
     */
    public String icon;

    /**
     * Cookie
     */
    public String cookie;

    /**
     * AUTH認証
     */
    public String auth;

    /**
     * 携帯番号
     */
    public String telephone;

    /**
     * ログイン時間
     */
    public long time;

    /**
     * VIP状態 (未設定時は0)
     */
    public Integer isVip;

    /**
     * インサイダー状態 (未設定時は0)
     */
    public Integer isInsider;

    /**
     * 最終サインイン日
     */
    public Integer lastSignDay;

    /**
     * セルフメディアレベル
     */
    public Integer selfMediaLevel;

    /**
     * transient keeps this reference out of Java serialization; null means the entity is detached,
     * and the three persistence methods refuse to run in that state.
     */
    public transient AccountDao dao;

    public Account() {
    }

    /**
     * Sets every stored column, but leaves viewType, pinned and dao at their defaults, so the
     * object stays detached until a session is attached.
     */
    public Account(long uid, String userName, String icon, String cookie, String auth, String telephone, long time, Integer isVip, Integer isInsider, Integer lastSignDay, Integer selfMediaLevel) {
        this.uid = uid;
        this.userName = userName;
        this.icon = icon;
        this.cookie = cookie;
        this.auth = auth;
        this.telephone = telephone;
        this.time = time;
        this.isVip = isVip;
        this.isInsider = isInsider;
        this.lastSignDay = lastSignDay;
        this.selfMediaLevel = selfMediaLevel;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getAuth() {
        return this.auth;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getIsInsider() {
        // The null check avoids a NullPointerException when unboxing into int: an unset value
        // reads as 0, while a stored 1 reads as 1.
        return isInsider == null ? 0 : isInsider;
    }

    public void setIsInsider(int isInsider) {
        this.isInsider = isInsider;
    }

    public int getIsVip() {
        // Same null-to-0 rule as getIsInsider, so callers always get a plain int.
        return isVip == null ? 0 : isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Unlike the VIP and insider getters, this returns the raw Integer, so callers must handle
     * null themselves.
     */
    public Integer getLastSignDay() {
        return this.lastSignDay;
    }

    /**
     * May return null; no default is applied here.
     */
    public Integer getSelfMediaLevel() {
        return this.selfMediaLevel;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public long getTime() {
        return this.time;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLastSignDay(Integer lastSignDay) {
        this.lastSignDay = lastSignDay;
    }

    public void setSelfMediaLevel(Integer selfMediaLevel) {
        this.selfMediaLevel = selfMediaLevel;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null clears dao, which detaches the entity; any later delete, refresh or update
        // then throws.
        dao = daoSession != null ? daoSession.getAccountDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // Guard shared by delete, refresh and update: without an attached DAO there is no database
        // to act on, so the call fails with DaoException instead of a NullPointerException.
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
     * This Integer overload lets isInsider be stored as null, which getIsInsider then reports as
     * 0. An int argument binds to setIsInsider(int), and an Integer argument binds here.
     */
    public void setIsInsider(Integer isInsider) {
        this.isInsider = isInsider;
    }

    /**
     * Integer overload of setIsVip; a null stored here makes getIsVip return 0.
     */
    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

}
