/*
 * Holds one message row as a greenDAO-style entity that can also be passed between Android
 * components as a Parcelable. Fields are set by the full constructor or the setters and are
 * persisted through the MessageDao that __setDaoSession attaches. writeToParcel and the Parcel
 * constructor move them in one fixed order. The DAO reference does not travel in a parcel, so a
 * copy rebuilt from a Parcel must be attached to a session again before delete, refresh or update
 * will work.
 */
package com.dorrorel.comp.db.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MessageDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 私信: one private message of a conversation (indexId) of the owner with a user.
 */
public class Message implements Parcelable {

    /**
     * Boxed so an unsaved row can hold null; writeValue below keeps that null across a parcel,
     * which writeLong could not.
     */
    public Long index;

    public Long id;

    public long indexId;

    public long ownerId;

    public long userId;

    public String message;

    public String picture;

    public String path;

    public int width;

    public int height;

    public long millis;

    public long stamp;

    public int state;

    public boolean isOpposite;

    /**
     * Kept as an int rather than a boolean, and isViP treats only the value 1 as true.
     */
    public int is_vip;

    /**
     * Not written to the parcel, so a copy made by CREATOR has a null dao until __setDaoSession
     * runs.
     */
    public transient MessageDao dao;

    /**
     * Sets every stored field in one call but leaves dao null, so the entity stays detached until
     * a session is attached.
     */
    public Message(Long index, Long id, long indexId, long ownerId, long userId, String message, String picture, String path, int width, int height, long millis, long stamp, int state, boolean isOpposite, int is_vip) {
        this.index = index;
        this.id = id;
        this.indexId = indexId;
        this.ownerId = ownerId;
        this.userId = userId;
        this.message = message;
        this.picture = picture;
        this.path = path;
        this.width = width;
        this.height = height;
        this.millis = millis;
        this.stamp = stamp;
        this.state = state;
        this.isOpposite = isOpposite;
        this.is_vip = is_vip;
    }

    public Message() {
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getIndexId() {
        return this.indexId;
    }

    public void setIndexId(long indexId) {
        this.indexId = indexId;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getMillis() {
        return this.millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public long getStamp() {
        return this.stamp;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getIsOpposite() {
        return this.isOpposite;
    }

    public void setIsOpposite(boolean isOpposite) {
        this.isOpposite = isOpposite;
    }

    public int getIs_vip() {
        return this.is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity: dao becomes null and the three methods below then
        // throw DaoException.
        dao = daoSession != null ? daoSession.getMessageDao() : null;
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


    public boolean isViP() {
        // Any value other than 1 counts as false, so is_vip 0 and is_vip 2 both give false.
        return is_vip == 1;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors, and none of the written fields
        // are descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format: the Parcel constructor must read the
        // same types in the same order, or every later field is read from the wrong place.
        dest.writeValue(this.index);
        dest.writeValue(this.id);
        dest.writeLong(this.indexId);
        dest.writeLong(this.ownerId);
        dest.writeLong(this.userId);
        dest.writeString(this.message);
        dest.writeString(this.picture);
        dest.writeString(this.path);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.millis);
        dest.writeLong(this.stamp);
        dest.writeInt(this.state);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isOpposite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_vip);
    }

    protected Message(Parcel in) {
        // readValue returns the boxed value, or null, exactly as writeValue wrote it, so index and
        // id keep a null from the sender.
        this.index = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.indexId = in.readLong();
        this.ownerId = in.readLong();
        this.userId = in.readLong();
        this.message = in.readString();
        this.picture = in.readString();
        this.path = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.millis = in.readLong();
        this.stamp = in.readLong();
        this.state = in.readInt();
        this.isOpposite = in.readByte() != 0;
        this.is_vip = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Message objects from a parcel;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

}
