package com.dorrorel.comp.db.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.ProvinceDao;
import com.dorrorel.comp.db.dao.ProvinceLetterDao;
import com.dorrorel.lib.widgets.data.SectionHeader;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 省份首字母分组: a section of the province list.
 */
public class ProvinceLetter implements SectionHeader<Province>, Parcelable {

    public Long id;

    public int sectionPosition;

    public String letter;

    public boolean isHeader;

    private List<Province> provinces;

    private List<Province> provinceList;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    public transient ProvinceLetterDao dao;

    public ProvinceLetter(Long id, int sectionPosition, String letter, boolean isHeader) {
        this.id = id;
        this.sectionPosition = sectionPosition;
        this.letter = letter;
        this.isHeader = isHeader;
    }

    public ProvinceLetter() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSectionPosition() {
        return this.sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public String getLetter() {
        return this.letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isHeader() {
        return this.isHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    /**
     * To-many relationship, resolved on first access (and after resetProvinceList). Changes to the
     * list are not persisted; make changes to the target entity.
     */
    public List<Province> getProvinceList() {
        if (provinceList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProvinceDao targetDao = daoSession.getProvinceDao();
            List<Province> provinceListNew = targetDao._queryProvinceLetter_ProvinceList(id);
            synchronized (this) {
                if (provinceList == null) {
                    provinceList = provinceListNew;
                }
            }
        }
        return provinceList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProvinceList() {
        provinceList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getProvinceLetterDao() : null;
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
     * Provinces as read from JSON; for rows loaded from the database the stored provinces are
     * used.
     */
    public List<Province> getProvinces() {
        return provinces != null ? provinces : getProvinceList();
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }

    @Override
    public List<Province> getChildren() {
        return getProvinces();
    }

    @Override
    public String text() {
        return letter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.sectionPosition);
        dest.writeString(this.letter);
        dest.writeByte(this.isHeader ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.provinces);
    }

    protected ProvinceLetter(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.sectionPosition = in.readInt();
        this.letter = in.readString();
        this.isHeader = in.readByte() != 0;
        this.provinces = in.createTypedArrayList(Province.CREATOR);
    }

    public static final Creator<ProvinceLetter> CREATOR = new Creator<ProvinceLetter>() {
        @Override
        public ProvinceLetter createFromParcel(Parcel source) {
            return new ProvinceLetter(source);
        }

        @Override
        public ProvinceLetter[] newArray(int size) {
            return new ProvinceLetter[size];
        }
    };

}
