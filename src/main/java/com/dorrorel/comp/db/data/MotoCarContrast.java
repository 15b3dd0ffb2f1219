package com.dorrorel.comp.db.data;

import android.os.AsyncTask;
import android.os.Looper;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MotoCarContrastDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 摩托车对比: a motorcycle in the compare list.
 */
public class MotoCarContrast {

    public long id;

    public long brandId;

    public String year;

    public String brandName;

    public String name;

    public String imageUrl;

    public String price;

    public int saleType;

    public long millis;

    public long checkedMillis;

    public boolean checked;

    public transient MotoCarContrastDao dao;

    public MotoCarContrast(long id, long brandId, String year, String brandName, String name, String imageUrl, String price, int saleType, long millis, long checkedMillis, boolean checked) {
        this.id = id;
        this.brandId = brandId;
        this.year = year;
        this.brandName = brandName;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.saleType = saleType;
        this.millis = millis;
        this.checkedMillis = checkedMillis;
        this.checked = checked;
    }

    public MotoCarContrast() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBrandId() {
        return this.brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSaleType() {
        return this.saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public long getMillis() {
        return this.millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public long getCheckedMillis() {
        return this.checkedMillis;
    }

    public void setCheckedMillis(long checkedMillis) {
        this.checkedMillis = checkedMillis;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        dao = daoSession != null ? daoSession.getMotoCarContrastDao() : null;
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
     * Only the header rows of the compare list are built with a type; stored cars keep 0.
     */
    public int type;

    /**
     * Builds a header row of the compare list, told apart by type.
     */
    public MotoCarContrast(int type) {
        this.type = type;
    }

    /**
     * Builds a probe used with contains/indexOf; equality uses only id.
     */
    public MotoCarContrast(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MotoCarContrast.class != o.getClass()) {
            return false;
        }
        MotoCarContrast that = (MotoCarContrast) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Must be called on the main thread. The row is written on an AsyncTask, so this returns
     * before it is saved.
     */
    public void updateCheckState() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
            throw new IllegalStateException("updateCheckState()方法必须在主线程中调用!");
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                update();
                return null;
            }
        }.execute();
    }

}
