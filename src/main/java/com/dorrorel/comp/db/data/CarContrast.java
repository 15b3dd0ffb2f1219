/*
 * Represents one car model picked for comparison as a greenDAO entity, with UI state (checked,
 * enable, type) kept beside the row data. equals and hashCode use only id, so two instances with
 * the same id match in sets and list lookups even when other fields differ. createCar copies the
 * row data into a Car. updateCheckState writes the current fields back on a background AsyncTask,
 * but it must be called from the main thread. The transient dao must be attached through
 * __setDaoSession before update, delete or refresh will work.
 */
package com.dorrorel.comp.db.data;

import android.os.AsyncTask;
import android.os.Looper;

import com.dorrorel.comp.db.dao.CarContrastDao;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.data.entity.Car;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 *  車の比較実体クラス
 */
public class CarContrast {

    /**
     * id is the only field used by equals and hashCode.
     */
    public long id;

    /**
     * 車シリーズID
     */
    public long seriesId;

    /**
     * 年
     */
    public String year;

    /**
     * 车系名称
     */
    public String seriesName;

    /**
     * 車名
     */
    public String name;

    /**
     * 車画像
     */
    public String imageUrl;

    /**
     * 車価格
     */
    public String price;

    /**
     * 販売状態
     */
    public int saleType;

    /**
     * 時間
     */
    public long millis;

    /**
     * 選択状態
     */
    public boolean checked;

    /**
     * 活性状態
     */
    public boolean enable;

    /**
     * transient keeps the DAO out of serialization; null means detached.
     */
    public transient CarContrastDao dao;

    /**
     * enable and type are not parameters here, so they stay false and 0.
     */
    public CarContrast(long id, long seriesId, String year, String seriesName, String name, String imageUrl,
            String price, int saleType, long millis, boolean checked) {
        this.id = id;
        this.seriesId = seriesId;
        this.year = year;
        this.seriesName = seriesName;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.saleType = saleType;
        this.millis = millis;
        this.checked = checked;
    }

    public CarContrast() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSeriesId() {
        return this.seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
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

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        dao = daoSession != null ? daoSession.getCarContrastDao() : null;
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
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes instead of using instanceof means an instance of a subclass
        // never equals a CarContrast with the same id.
        if (o == null || CarContrast.class != o.getClass()) {
            return false;
        }
        CarContrast that = (CarContrast) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing the high half onto the low half, the same
        // result as Long.hashCode. For example, id 0x100000002 gives 1 ^ 2 = 3.
        return (int) (id ^ (id >>> 32));
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Plain int, 0 until setType is called; it is not a constructor parameter.
     */
    public int type;

    /**
     * Builds an instance that holds only id. Because equality uses only id, it equals any stored
     * CarContrast with the same id.
     */
    public CarContrast(long id) {
        this.id = id;
    }

    public String getFullDisplayName() {
        // Places no space between year and seriesName: year "2020", seriesName "A4", name "Sport"
        // gives "2020A4 Sport". Null parts are concatenated as "null".
        return year + seriesName + " " + name;
    }

    public String getShortDisplayName() {
        // With year "2020" and name "Sport" this gives "2020 Sport"; seriesName is left out.
        return year + " " + name;
    }

    public Car createCar() {
        // Only the row data is copied; checked, enable, type and millis are not passed to Car.
        return new Car(id, seriesId, year, seriesName, name, imageUrl, price, saleType);
    }

    public void updateCheckState() {
        // Compares the calling thread with the main looper's thread and throws
        // IllegalStateException on any other thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
            throw new IllegalStateException("updateCheckState()方法必须在主线程中调用!");
        // The database write runs on a background thread, so the caller does not block. A
        // DaoException from a detached entity is raised on that thread, not back to the caller.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                update();
                return null;
            }
        }.execute();
    }

    /**
     * Not a constructor parameter; stays false until setEnable is called.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
