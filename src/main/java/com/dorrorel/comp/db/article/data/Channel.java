package com.dorrorel.comp.db.article.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.comp.db.dao.ChannelDao;
import com.dorrorel.comp.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * 资讯栏目: one news channel of the subscription list, in list order (position).
 */
public class Channel implements Parcelable {

    public Long index;

    public long channelId;

    public String name;

    public int type;

    public int position;

    public boolean subscribed;

    public transient ChannelDao dao;

    public Channel(Long index, long channelId, String name, int type, int position, boolean subscribed) {
        this.index = index;
        this.channelId = channelId;
        this.name = name;
        this.type = type;
        this.position = position;
        this.subscribed = subscribed;
    }

    public Channel() {
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getSubscribed() {
        return this.subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        dao = daoSession != null ? daoSession.getChannelDao() : null;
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


    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Takes the name of the same channel from a newer channel list; position and the user's
     * subscription stay as they are.
     */
    public void upgrade(Channel newChannel) {
        this.name = newChannel.name;
    }

    /**
     * A channel is identified by its id together with its type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Channel that = (Channel) o;
        return channelId == that.channelId && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * (int) (channelId ^ (channelId >>> 32)) + type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.index);
        dest.writeLong(this.channelId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.position);
        dest.writeByte(this.subscribed ? (byte) 1 : (byte) 0);
    }

    protected Channel(Parcel in) {
        this.index = (Long) in.readValue(Long.class.getClassLoader());
        this.channelId = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.position = in.readInt();
        this.subscribed = in.readByte() != 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

}
