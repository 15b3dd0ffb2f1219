/*
 * Stores one home-page background entry as a greenDAO entity: a type, image and picture URLs,
 * gradient start and end colours, a layout type, a dark-theme flag and a control colour. The
 * seven-argument constructor fills the core columns, and the nine-argument one delegates to it
 * before setting the two extra fields. Colours are kept as plain strings and are not parsed here.
 * delete, refresh and update go through the transient dao set by __setDaoSession and throw
 * DaoException while it is null.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.BackgroundInfoDao;
import com.dorrorel.comp.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 *  首页背景数据
 */
public class BackgroundInfo {

    /**
     * id
     */
    public Long id;

    /**
     * 类型
     */
    public int type;

    /**
     * 图片url
     */
    public String imageUrl;

    /**
     * 渐变开始颜色
     */
    public String startColor;

    /**
     * 渐变结束颜色
     */
    public String endColor;

    /**
     * 背景图url
     */
    public String pictureUrl;

    /**
     * 布局类型
     */
    public int layoutType;

    /**
     * 1: dark theme (light status text); copied from TabBackgroundInfo
     */
    public int isBlackTheme;

    /**
     * This field is set only by the nine-argument constructor or its setter; otherwise it stays
     * null.
     */
    public String moreControlColor;

    /**
     * transient keeps the DAO out of serialization; null means the entity is detached.
     */
    public transient BackgroundInfoDao dao;

    /**
     * Leaves isBlackTheme at 0 and moreControlColor null, so entries built this way read as not
     * dark-themed.
     */
    public BackgroundInfo(Long id, int type, String imageUrl, String startColor, String endColor, String pictureUrl, int layoutType) {
        this.id = id;
        this.type = type;
        this.imageUrl = imageUrl;
        this.startColor = startColor;
        this.endColor = endColor;
        this.pictureUrl = pictureUrl;
        this.layoutType = layoutType;
    }

    public BackgroundInfo(Long id, int type, String imageUrl, String startColor, String endColor, String pictureUrl, int layoutType,
                          int isBlackTheme, String moreControlColor) {
        // Delegating first keeps the seven core assignments in one place; the two extra fields are
        // set after it.
        this(id, type, imageUrl, startColor, endColor, pictureUrl, layoutType);
        this.isBlackTheme = isBlackTheme;
        this.moreControlColor = moreControlColor;
    }

    /**
     * Returns the raw int flag; per the field comment, 1 means the dark theme.
     */
    public int getIsBlackTheme() {
        return isBlackTheme;
    }

    public void setIsBlackTheme(int isBlackTheme) {
        this.isBlackTheme = isBlackTheme;
    }

    public String getMoreControlColor() {
        return moreControlColor;
    }

    public void setMoreControlColor(String moreControlColor) {
        this.moreControlColor = moreControlColor;
    }

    public BackgroundInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public String getStartColor() {
        return this.startColor;
    }

    public int getType() {
        return this.type;
    }

    public String getEndColor() {
        return this.endColor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears dao and detaches the entity.
        dao = daoSession != null ? daoSession.getBackgroundInfoDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // Without an attached DAO the delete cannot reach the database, so the method throws
        // DaoException.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        // Same detached-entity guard as delete; refresh reloads the fields from the stored row.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        // Same guard; update writes the current field values back to the row with this id.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

}
