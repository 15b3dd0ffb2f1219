/*
 * Holds one sticker as a greenDAO entity that can also be passed between Android components as a
 * Parcelable. The entity is attached to the database by __setDaoSession, which stores the dao that
 * delete, refresh and update go through; each of those throws DaoException while dao is null.
 * writeToParcel and the Parcel constructor move the five data fields in one fixed order. The dao
 * reference is never written to the Parcel, so a Sticker rebuilt from a Parcel stays detached
 * until a session is set again.
 */
package com.dorrorel.comp.db.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.StickerDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 短视频贴纸: a sticker of a (gif) sticker category (categoryId).
 */
public class Sticker implements Parcelable {

    public Long _id;

    public Long stickerId;

    public String name;

    public String previewImage;

    public Long categoryId;

    /**
     * Set only by __setDaoSession. While it is null, the entity is detached and the three DAO
     * shortcuts below throw instead of touching the database.
     */
    public transient StickerDao dao;

    public Sticker(Long _id, Long stickerId, String name, String previewImage, Long categoryId) {
        this._id = _id;
        this.stickerId = stickerId;
        this.name = name;
        this.previewImage = previewImage;
        this.categoryId = categoryId;
    }

    /**
     * Leaves every field null, including dao, so an instance made here cannot delete, refresh or
     * update until it is attached.
     */
    public Sticker() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getStickerId() {
        return this.stickerId;
    }

    public void setStickerId(Long stickerId) {
        this.stickerId = stickerId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreviewImage() {
        return this.previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing a null session clears dao, which detaches the entity again.
        dao = daoSession != null ? daoSession.getStickerDao() : null;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Long fields go through writeValue rather than writeLong because writeValue writes a
        // type tag first, so a null id or category survives the round trip as null instead of
        // failing on unboxing.
        dest.writeValue(this._id);
        dest.writeValue(this.stickerId);
        dest.writeString(this.name);
        dest.writeString(this.previewImage);
        dest.writeValue(this.categoryId);
    }

    /**
     * Must read in exactly the order writeToParcel writes: _id, stickerId, name, previewImage,
     * categoryId. A Parcel carries no field names, so swapping two reads silently puts one value
     * into another field.
     */
    protected Sticker(Parcel in) {
        // readValue returns the boxed Long, or null when null was written, so the cast is safe for
        // both cases.
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.stickerId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.previewImage = in.readString();
        this.categoryId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this Creator through the static field named CREATOR, so the field must stay
     * public, static and keep this name.
     */
    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel source) {
            return new Sticker(source);
        }

        @Override
        public Sticker[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the framework fills
            // when it unparcels an array.
            return new Sticker[size];
        }
    };

}
