package com.dorrorel.comp.db.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.GifStickerCategoryDao;
import com.dorrorel.comp.db.dao.StickerDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 短视频动图贴纸分类: a gif sticker category with its stickers.
 */
public class GifStickerCategory implements Parcelable {

    public Long _id;

    public String categoryName;

    private List<Sticker> items;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    public transient GifStickerCategoryDao dao;

    public GifStickerCategory(Long _id, String categoryName) {
        this._id = _id;
        this.categoryName = categoryName;
    }

    public GifStickerCategory() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * To-many relationship, resolved on first access (and after resetItems). Changes to the
     * list are not persisted; make changes to the target entity.
     */
    public List<Sticker> getItems() {
        if (items == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StickerDao targetDao = daoSession.getStickerDao();
            List<Sticker> itemsNew = targetDao._queryGifStickerCategory_Items(_id);
            synchronized (this) {
                if (items == null) {
                    items = itemsNew;
                }
            }
        }
        return items;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItems() {
        items = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getGifStickerCategoryDao() : null;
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
        dest.writeValue(this._id);
        dest.writeString(this.categoryName);
        dest.writeTypedList(this.items);
    }

    protected GifStickerCategory(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.categoryName = in.readString();
        this.items = in.createTypedArrayList(Sticker.CREATOR);
    }

    public static final Creator<GifStickerCategory> CREATOR = new Creator<GifStickerCategory>() {
        @Override
        public GifStickerCategory createFromParcel(Parcel source) {
            return new GifStickerCategory(source);
        }

        @Override
        public GifStickerCategory[] newArray(int size) {
            return new GifStickerCategory[size];
        }
    };

}
