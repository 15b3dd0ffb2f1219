package com.dorrorel.comp.db.data;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.SearchHistoryDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 搜索历史: a search the user made.
 */
public class SearchHistory {

    public Long id;

    public String value;

    public long mills;

    public int type;

    public Long seriesId;

    public Boolean isSeries;

    public Long resultType;

    public transient SearchHistoryDao dao;

    public SearchHistory(Long id, String value, long mills, int type, Long seriesId, Boolean isSeries, Long resultType) {
        this.id = id;
        this.value = value;
        this.mills = mills;
        this.type = type;
        this.seriesId = seriesId;
        this.isSeries = isSeries;
        this.resultType = resultType;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getMills() {
        return this.mills;
    }

    public void setMills(long mills) {
        this.mills = mills;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getSeriesId() {
        return this.seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public Boolean isSeries() {
        return this.isSeries;
    }

    public void setIsSeries(Boolean isSeries) {
        this.isSeries = isSeries;
    }

    public Long getResultType() {
        return this.resultType;
    }

    public void setResultType(Long resultType) {
        this.resultType = resultType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        dao = daoSession != null ? daoSession.getSearchHistoryDao() : null;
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
     * Stores a new history row with these values, stamped with the current time.
     */
    public void insert(DaoSession daoSession, String value, int type, long seriesId, boolean isSeries, long resultType) {
        this.id = null;
        this.value = value;
        this.mills = System.currentTimeMillis();
        this.type = type;
        this.seriesId = seriesId;
        this.isSeries = isSeries;
        this.resultType = resultType;
        daoSession.getSearchHistoryDao().insert(this);
    }

    /**
     * Writes the given row back to the history table.
     */
    public void update(DaoSession daoSession, SearchHistory history) {
        daoSession.getSearchHistoryDao().update(history);
    }

    /**
     * Removes every history row of the given type.
     */
    public void deleteAll(DaoSession daoSession, int type) {
        daoSession.getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq(type))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        daoSession.clear();
    }

    /**
     * Two entries are equal when they hold the same search text, whatever their type or time.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchHistory that = (SearchHistory) o;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

}
