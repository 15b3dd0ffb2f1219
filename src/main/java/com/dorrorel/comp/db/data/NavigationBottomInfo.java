/*
 * Holds one stored set of bottom navigation settings: an md string, five title strings, selected
 * and unselected colour strings and a nullable Integer, persisted through NavigationBottomInfoDao.
 * Code reads and changes the row through plain fields or the getters and setters. delete, refresh
 * and update forward to the DAO that __setDaoSession attaches and throw DaoException while it is
 * null.
 */
package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.NavigationBottomInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 底部导航配置: titles and colours of the downloaded bottom tab package (md).
 */
public class NavigationBottomInfo {

    /**
     * Boxed so a row that has not been saved yet can have a null id.
     */
    public Long id;

    public String md;

    /**
     * The titles are five separate fields rather than a list, so a sixth title would need a new
     * field, new accessors and a new constructor argument.
     */
    public String title1;

    public String title2;

    public String title3;

    public String title4;

    public String title5;

    /**
     * Both colours are kept as the Strings they were given; nothing here parses or checks them.
     */
    public String selectedColor;

    public String unSelectedColor;

    /**
     * An Integer rather than an int, so it can be null; unboxing getActivity into an int throws
     * NullPointerException when it is.
     */
    public Integer activity;

    /**
     * Transient and set only through __setDaoSession; both constructors leave it null.
     */
    public transient NavigationBottomInfoDao dao;

    /**
     * Takes the ten stored values in field order and attaches no DAO.
     */
    public NavigationBottomInfo(Long id, String md, String title1, String title2, String title3, String title4, String title5, String selectedColor, String unSelectedColor, Integer activity) {
        this.id = id;
        this.md = md;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
        this.selectedColor = selectedColor;
        this.unSelectedColor = unSelectedColor;
        this.activity = activity;
    }

    public NavigationBottomInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMd() {
        return this.md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getTitle1() {
        return this.title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return this.title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle3() {
        return this.title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTitle4() {
        return this.title4;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public String getTitle5() {
        return this.title5;
    }

    public void setTitle5(String title5) {
        this.title5 = title5;
    }

    public String getSelectedColor() {
        return this.selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getUnSelectedColor() {
        return this.unSelectedColor;
    }

    public void setUnSelectedColor(String unSelectedColor) {
        this.unSelectedColor = unSelectedColor;
    }

    public Integer getActivity() {
        return this.activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Null detaches the entity, making the next delete, refresh or update throw.
        dao = daoSession != null ? daoSession.getNavigationBottomInfoDao() : null;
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
